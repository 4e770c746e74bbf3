/*
 * Base class for tests that need a server. Once per test class, it fills DATA with seven defects,
 * writes the JSON to a temporary file and starts StandInServer on port 0, leaving the port for the
 * system to choose. login reads the real port back from server, and export runs the tool into a
 * temporary CSV and returns its lines. All tests in a class share that server, including any
 * change one of them makes.
 */
package com.fenmetia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;

import standin.StandInServer;

/**
 * Starts the stand-in server in the test JVM on a free port with the data below for each test
 * class, and runs the tool against it as a user does. Defects 5 to 7 happen minutes before the data
 * is written.
 */
abstract class StandIn {
	/**
	 * DATA is a String.format template whose seven %s slots take the defect objects in order. A
	 * literal percent sign added to this text would have to be doubled.
	 */
	private static final String DATA = """
			{
			  "accounts": {"admin": "secret"},
			  "applications": [{"id": 1, "name": "Store"}, {"id": 2, "name": "Bank"}],
			  "businessProcesses": [{"id": 10, "name": "Cart", "applicationId": 1}, {"id": 20, "name": "Payments", "applicationId": 2}],
			  "businessTransactions": [
			    {"id": 101, "name": "Login", "businessProcessId": 10}, {"id": 102, "name": "Add Item", "businessProcessId": 10},
			    {"id": 201, "name": "Login", "businessProcessId": 20}, {"id": 202, "name": "Transfer", "businessProcessId": 20}],
			  "userGroups": [{"id": 1, "name": "Gold"}, {"id": 2, "name": "Basic"}],
			  "users": [{"id": 1, "name": "ann", "userGroupId": 1}, {"id": 2, "name": "ben", "userGroupId": 2}],
			  "transactions": [
			    {"time": "2009-01-15T09:10:00", "businessTransactionId": 101, "userId": 1, "size": 1000, "timeMs": 500, "defects": 0, "opportunities": 2},
			    {"time": "2009-01-15T09:40:00", "businessTransactionId": 102, "userId": 2, "size": 3000, "timeMs": 1000, "defects": 1, "opportunities": 2},
			    {"time": "2009-01-15T14:00:00", "businessTransactionId": 101, "userId": 1, "size": 2000, "timeMs": 250, "defects": 2, "opportunities": 2},
			    {"time": "2009-01-16T10:00:00", "businessTransactionId": 102, "userId": 1, "size": 4000, "timeMs": 2000, "defects": 0, "opportunities": 2},
			    {"time": "2009-01-16T11:00:00", "businessTransactionId": 201, "userId": 2, "size": 500, "timeMs": 100, "defects": 0, "opportunities": 1},
			    {"time": "2009-01-22T08:00:00", "businessTransactionId": 202, "userId": 2, "size": 6000, "timeMs": 3000, "defects": 1, "opportunities": 1}],
			  "defects": [
			    %s,
			    %s,
			    %s,
			    %s,
			    %s,
			    %s,
			    %s],
			  "incidents": [
			    {"id": 1, "name": "Slow cart", "ticketNumber": "T-1", "businessProcessName": "Cart", "businessTransactionName": "Add Item", "cause": "db",
			     "impactThreshold": 40, "lastModified": "2009-01-15T10:00:00", "numberOfDefects": 2, "numberOfGroups": 1, "numberOfUsers": 1,
			     "startDate": "2009-01-15T09:30:00", "status": 1, "assignee": "ops", "bizImpact": 60, "triggerDate": "2009-01-15T09:45:00"},
			    {"id": 2, "name": "Login down", "ticketNumber": "T-2", "businessProcessName": "Payments", "businessTransactionName": "Login", "cause": "net",
			     "closedBy": "admin", "resolution": "fixed", "closeDate": "2009-01-17T08:00:00", "startDate": "2009-01-16T11:00:00", "status": 2},
			    {"id": 3, "name": "Later", "startDate": "2009-02-01T10:00:00", "status": 1}]
			}
			""";

	/**
	 * Set by startServer and read by login and stopServer. It is null until the BeforeAll method
	 * has run.
	 */
	static HttpServer server;

	/**
	 * Builds one defect as JSON text without escaping anything, so the values must not contain
	 * quotes. defectNumber is 500 plus the id, and observedValue is "seen" plus the id; defect 1
	 * gives 501 and "seen 1", as EventsTest expects. occurDate is inserted as given, either a
	 * quoted time or a millisecond count. details follows the group name, so it must be empty or
	 * start with a comma.
	 */
	private static String defect(int id, Object occurDate, int type, String value, String transaction, String process,
			String application, String user, String group, String details) {
		return String.format("{\"id\": %d, \"defectNumber\": %d, \"occurDate\": %s, \"defectType\": %d, \"defectValue\": \"%s\", "
				+ "\"observedValue\": \"seen %d\", \"httpStatusCode\": \"500\", \"tranSize\": 100, \"tranTime\": 900, \"serverPort\": 8080, "
				+ "\"businessTransactionName\": \"%s\", \"businessProcessName\": \"%s\", \"applicationName\": \"%s\", "
				+ "\"loginName\": \"%s\", \"userGroupName\": \"%s\"%s}",
				id, 500 + id, occurDate, type, value, id, transaction, process, application, user, group, details);
	}

	@BeforeAll
	static void startServer() throws Exception {
		// The current time is read once, which places defects 5, 6 and 7 at 5, 30 and 180 minutes
		// before it. A test asking for the last 60 minutes must run within about half an hour of
		// this, or defect 6 falls out of range.
		long now = System.currentTimeMillis();
		String data = String.format(DATA,
				defect(1, "\"2009-01-15T09:40:10\"", 1, "1000 ms", "Add Item", "Cart", "Store", "ben", "Basic",
						", \"metaData\": [{\"name\": \"OrderId\", \"source\": \"URL\", \"value\": \"A1\"}, "
						+ "{\"name\": \"Browser\", \"source\": \"Header\", \"value\": \"Firefox\"}], "
						+ "\"componentTimingInfo\": [{\"componentName\": \"page\", \"startTime\": \"2009-01-15T09:40:10\", "
						+ "\"transactionTime\": 700, \"dataCenterTime\": 120, \"size\": 2000}]"),
				defect(2, "\"2009-01-15T14:00:10\"", 10, "Operation Failed", "Login", "Cart", "Store", "ann", "Gold", ""),
				defect(3, "\"2009-01-15T14:00:20\"", 10, "Out of Stock", "Login", "Cart", "Store", "ann", "Gold", ""),
				defect(4, "\"2009-01-16T11:00:10\"", 8, "200", "Login", "Payments", "Bank", "ben", "Basic", ""),
				defect(5, now - 5 * 60000, 8, "200", "Login", "Payments", "Bank", "ben", "Basic", ""),
				defect(6, now - 30 * 60000, 10, "Operation Failed", "Login", "Cart", "Store", "ann", "Gold", ""),
				defect(7, now - 180 * 60000, 5, "2000 bytes", "Add Item", "Cart", "Store", "ben", "Basic", ""));
		// The JSON file is removed when the test JVM exits.
		File file = File.createTempFile("standin", ".json");
		file.deleteOnExit();
		Files.write(file.toPath(), data.getBytes(StandardCharsets.UTF_8));
		// Port 0 avoids clashes with ports already in use.
		server = StandInServer.start(0, file);
	}

	@AfterAll
	static void stopServer() {
		server.stop(0);
	}

	/** The login arguments for the server, followed by the given ones. */
	static String[] login(String password, String... args) {
		// The port is read from the running server, so login works only after startServer.
		List<String> all = new ArrayList<String>(Arrays.asList("-host", "localhost",
				"-port", String.valueOf(server.getAddress().getPort()), "-username", "admin", "-password", password));
		all.addAll(Arrays.asList(args));
		return all.toArray(new String[0]);
	}

	/**
	 * Runs an export that must succeed and returns the lines of its file, after checking that
	 * every row has as many cells as the header.
	 */
	static List<String> export(String... args) throws Exception {
		// Each export gets a fresh temporary file, so results from earlier runs cannot leak into
		// it.
		File output = File.createTempFile("export", ".csv");
		List<String> all = new ArrayList<String>(Arrays.asList(args));
		all.addAll(Arrays.asList("-output", output.getPath()));
		ToolRun run = ToolRun.run(login("secret", all.toArray(new String[0])));
		// On failure, the assertion message shows both output streams of the child process.
		assertEquals(0, run.exit, run.out + run.err);
		assertTrue(run.out.contains("CEM data exported successfully."), run.out + run.err);
		List<String> lines = Files.readAllLines(output.toPath(), StandardCharsets.UTF_8);
		// The -1 limit keeps trailing empty cells. Without it, "a,b,," would count 2 cells instead
		// of 4, and rows ending in empty meta cells would seem short.
		for (String row : lines)
			assertEquals(lines.get(0).split(",", -1).length, row.split(",", -1).length, row);
		return lines;
	}
}
