/*
 * Checks the statistics commands. Each case lists the expected data rows as prefixes, runs the
 * command with WINDOW through export, and asserts both the number of rows and each row's prefix.
 * Per-interval commands split the window into buckets chosen by -interval, while aggregated ones
 * cover the whole window in one row per process, transaction, group or user. Further tests cover a
 * window within one day, percentile columns, and unknown group or user names.
 */
package com.fenmetia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.Arguments;
import org.junit.jupiter.params.provider.MethodSource;

/**
 * The statistics commands against the data of StandIn: in the window, Cart (Store) has Login at
 * 1/15 09:10 (ann) and 14:00 (ann), Add Item at 1/15 09:40 (ben) and 1/16 10:00 (ann); Payments
 * (Bank) has Login at 1/16 11:00 (ben). Its Transfer on 1/22 lies outside.
 */
class StatisticsTest extends StandIn {
	private static final String[] WINDOW = { "-start", "1/15/2009 00:00:00", "-end", "1/20/2009 23:59:00" };
	/**
	 * The time cell of the first daily bucket, with its comma, so the prefix matches the whole
	 * cell.
	 */
	private static final String DAY = "01/15/2009 12:00:00 AM,";
	/**
	 * The start and end cells of an aggregated row. The window given ends at 23:59:00, but the
	 * tool writes the end as 11:59:59 PM.
	 */
	private static final String AGG = "01/15/2009 12:00:00 AM,01/20/2009 11:59:59 PM,";
	/** The expected rows (each a prefix), then the command's own arguments. */
	private static Arguments command(String[] rows, String... args) {
		return Arguments.of(Arrays.asList(rows), args);
	}

	/**
	 * Lets a case list its rows inline as varargs.
	 */
	private static String[] rows(String... rows) {
		return rows;
	}

	/**
	 * With interval 1 (hourly), the 09:00 bucket holds the Cart transactions at 09:10 and 09:40.
	 * Throughput is size over time: 1000 bytes in 500 ms is 2000.0 and 3000 bytes in 1000 ms is
	 * 3000.0, giving a maximum of 3000.0, a minimum of 2000.0 and a mean of 2500.0. The 14:00
	 * transaction, 2000 bytes in 250 ms, gives 8000.0 on its own. Intervals 3 and 4 put everything
	 * into one bucket that starts before the window: at the start of the week and the first of the
	 * month.
	 */
	static Stream<Arguments> perInterval() {
		return Stream.of(
				command(rows("01/15/2009 09:00:00 AM,1,Store,10,Cart,2,4,1,1,3000.0,2000.0,2500.0,2000.0,500.0,"
						+ "3000.0,1000.0,2000.0,1000.0,1000.0,1000.0,500.0,750.0,500.0,250.0",
						"01/15/2009 02:00:00 PM,1,Store,10,Cart,1,2,1,2,8000.0,",
						"01/16/2009 10:00:00 AM,1,Store,10,Cart,1,2,0,0,2000.0,",
						"01/16/2009 11:00:00 AM,2,Bank,20,Payments,1,1,0,0,5000.0,"), "-command", "1", "-interval", "1"),
				command(rows(DAY + "1,Store,10,Cart,101,Login,2,4,1,2,", DAY + "1,Store,10,Cart,102,Add Item,1,2,1,1,",
						"01/16/2009 12:00:00 AM,1,Store,10,Cart,102,Add Item,1,2,0,0,",
						"01/16/2009 12:00:00 AM,2,Bank,20,Payments,201,Login,1,1,0,0,"), "-command", "2", "-interval", "2"),
				command(rows(DAY + "1,Store,10,Cart,3,6,2,3,", "01/16/2009 12:00:00 AM,1,Store,10,Cart,1,2,0,0,"),
						"-command", "3", "-interval", "2", "-bpname", "Cart"),
				command(rows(DAY + "1,Store,10,Cart,101,Login,2,4,1,2,", "01/16/2009 12:00:00 AM,2,Bank,20,Payments,201,Login,1,1,0,0,"),
						"-command", "4", "-interval", "2", "-btname", "Login"),
				command(rows(DAY + "1,Store,10,Cart,1,Gold,2,4,1,2,", "01/16/2009 12:00:00 AM,1,Store,10,Cart,1,Gold,1,2,0,0,"),
						"-command", "5", "-interval", "2", "-usergroup", "Gold"),
				command(rows(DAY + "1,Store,10,Cart,2,Basic,102,Add Item,1,2,1,1,",
						"01/16/2009 12:00:00 AM,2,Bank,20,Payments,2,Basic,201,Login,1,1,0,0,"),
						"-command", "6", "-interval", "2", "-usergroup", "Basic"),
				command(rows(DAY + "1,Store,10,Cart,2,Basic,1,2,1,1,"),
						"-command", "7", "-interval", "2", "-bpname", "Cart", "-usergroup", "Basic"),
				command(rows(DAY + "1,Store,10,Cart,1,Gold,101,Login,2,4,1,2,"),
						"-command", "8", "-interval", "2", "-btname", "Login", "-usergroup", "Gold"),
				command(rows("01/16/2009 12:00:00 AM,2,Bank,20,Payments,2,Basic,201,Login,1,1,0,0,"),
						"-command", "9", "-interval", "2", "-bpname", "Payments", "-btname", "Login", "-usergroup", "Basic"),
				command(rows("01/11/2009 12:00:00 AM,1,Store,10,Cart,4,8,2,3,"), "-command", "16", "-interval", "3", "-appname", "Store"),
				command(rows("01/01/2009 12:00:00 AM,2,Bank,20,Payments,201,Login,1,1,0,0,"),
						"-command", "17", "-interval", "4", "-appname", "Bank"),
				command(rows(DAY + "1,Store,10,Cart,1,Gold,2,4,1,2,", "01/16/2009 12:00:00 AM,1,Store,10,Cart,1,Gold,1,2,0,0,"),
						"-command", "18", "-interval", "2", "-appname", "Store", "-usergroup", "Gold"),
				command(rows(DAY + "1,Store,10,Cart,2,Basic,102,Add Item,1,2,1,1,"),
						"-command", "19", "-interval", "2", "-appname", "Store", "-usergroup", "Basic"));
	}

	/**
	 * Command 23 covers all four Cart transactions, with throughputs of 2000, 3000, 8000 and 2000,
	 * giving a maximum of 8000.0, a minimum of 2000.0 and a mean of 3750.0. Command 25 counts the
	 * three Gold transactions with their 6 opportunities.
	 */
	static Stream<Arguments> aggregated() {
		return Stream.of(
				command(rows(AGG + "1,Store,10,Cart,4,8,2,3,", AGG + "2,Bank,20,Payments,1,1,0,0,"), "-command", "21"),
				command(rows(AGG + "1,Store,10,Cart,101,Login,2,4,1,2,", AGG + "1,Store,10,Cart,102,Add Item,2,4,1,1,",
						AGG + "2,Bank,20,Payments,201,Login,1,1,0,0,"), "-command", "22"),
				command(rows(AGG + "1,Store,10,Cart,4,8,2,3,8000.0,2000.0,3750.0,2000.0,"), "-command", "23", "-bpname", "Cart"),
				command(rows(AGG + "1,Store,10,Cart,101,Login,2,4,1,2,", AGG + "2,Bank,20,Payments,201,Login,1,1,0,0,"),
						"-command", "24", "-btname", "Login"),
				command(rows(AGG + "1,Store,10,Cart,1,Gold,3,6,1,2,"), "-command", "25", "-usergroup", "Gold"),
				command(rows(AGG + "1,Store,10,Cart,2,Basic,102,Add Item,1,2,1,1,", AGG + "2,Bank,20,Payments,2,Basic,201,Login,1,1,0,0,"),
						"-command", "26", "-usergroup", "Basic"),
				command(rows(AGG + "1,Store,10,Cart,2,Basic,1,2,1,1,"), "-command", "27", "-bpname", "Cart", "-usergroup", "Basic"),
				command(rows(AGG + "2,Bank,20,Payments,2,Basic,201,Login,1,1,0,0,"),
						"-command", "28", "-btname", "Login", "-usergroup", "Basic"),
				command(rows(AGG + "1,Store,10,Cart,1,Gold,102,Add Item,1,2,0,0,"),
						"-command", "29", "-bpname", "Cart", "-btname", "Add Item", "-usergroup", "Gold"),
				command(rows(AGG + "2,Bank,20,Payments,1,1,0,0,"), "-command", "30", "-appname", "Bank"),
				command(rows(AGG + "1,Store,10,Cart,101,Login,2,4,1,2,", AGG + "1,Store,10,Cart,102,Add Item,2,4,1,1,"),
						"-command", "31", "-appname", "Store"),
				command(rows(AGG + "1,Store,10,Cart,2,Basic,1,2,1,1,"), "-command", "32", "-appname", "Store", "-usergroup", "Basic"),
				command(rows(AGG + "2,Bank,20,Payments,2,Basic,201,Login,1,1,0,0,"),
						"-command", "33", "-appname", "Bank", "-usergroup", "Basic"),
				command(rows(AGG + "1,Store,10,Cart,1,ann,3,6,1,2,"), "-command", "34", "-user", "ann"),
				command(rows(AGG + "1,Store,10,Cart,2,ben,102,Add Item,1,2,1,1,", AGG + "2,Bank,20,Payments,2,ben,201,Login,1,1,0,0,"),
						"-command", "35", "-user", "ben"));
	}

	/**
	 * Requires exactly one line per expected row plus the header. If this fails, the message shows
	 * the whole file.
	 */
	private static void assertRows(List<String> expected, List<String> lines) {
		assertTrue(lines.get(0).startsWith("#StartTime,"), lines.get(0));
		assertEquals(expected.size() + 1, lines.size(), String.join("\n", lines));
		for (int i = 0; i < expected.size(); i++)
			assertTrue(lines.get(i + 1).startsWith(expected.get(i)), lines.get(i + 1) + "\nexpected: " + expected.get(i));
	}

	/** Per-interval commands write one row per bucket, aggregated ones one per process or transaction. */
	@ParameterizedTest(name = "{1}")
	@MethodSource({ "perInterval", "aggregated" })
	void statisticsCommandsWriteTheirRows(List<String> expected, String[] args) throws Exception {
		// The arguments are copied into an ArrayList, since the array's list view is fixed-size
		// and cannot take the window.
		List<String> all = new ArrayList<String>(Arrays.asList(args));
		all.addAll(Arrays.asList(WINDOW));
		assertRows(expected, export(all.toArray(new String[0])));
	}

	@Test
	void aggregatedWindowWithinOneDayKeepsItsHours() throws Exception {
		// For a window inside one day, both time cells keep the hours given, and only the 09:10
		// and 09:40 transactions count.
		assertRows(Arrays.asList("01/15/2009 09:00:00 AM,01/15/2009 10:00:00 AM,1,Store,10,Cart,2,4,1,1,"),
				export("-command", "21", "-start", "1/15/2009 09:00:00", "-end", "1/15/2009 10:00:00"));
	}

	@Test
	void requestedPercentilesGetOneColumnEach() throws Exception {
		// Each percentile requested gets its own column. The values match the nearest rank rounded
		// up. For Cart times 250, 500, 1000 and 2000: 25% is rank 1 (250.0), 30% is rank
		// ceil(1.2)=2 (500.0), and 95% is rank 4 (2000.0). For throughputs 2000, 2000, 3000 and
		// 8000, 75% is rank 3 (3000.0).
		List<String> lines = export("-command", "23", "-bpname", "Cart", "-start", "1/15/2009 00:00:00",
				"-end", "1/20/2009 23:59:00", "-pthroughput", "0.25;0.75", "-ptime", "all");
		List<String> header = Arrays.asList(lines.get(0).split(","));
		String[] row = lines.get(1).split(",");
		assertEquals("2000.0", row[header.indexOf("TransactionThroughputPercentile(Bytes/s)-25%")]);
		assertEquals("3000.0", row[header.indexOf("TransactionThroughputPercentile(Bytes/s)-75%")]);
		// The size median column is present even though no size percentiles were requested.
		assertEquals("2000.0", row[header.indexOf("TransactionSizePercentile(Bytes)-50%")]);
		assertEquals("250.0", row[header.indexOf("TransactionTimePercentile(ms)-25%")]);
		assertEquals("500.0", row[header.indexOf("TransactionTimePercentile(ms)-30%")]);
		assertEquals("2000.0", row[header.indexOf("TransactionTimePercentile(ms)-95%")]);
		// Splitting on the column name and subtracting one counts how often it occurs, so "all"
		// must produce 19 time-percentile columns.
		assertEquals(19, lines.get(0).split("TransactionTimePercentile").length - 1);
	}

	@Test
	void unknownUserGroupOrUserIsReported() throws Exception {
		// Both runs fail before any data is written, so they can share one output file.
		String output = File.createTempFile("export", ".csv").getPath();
		ToolRun run = ToolRun.run(login("secret", "-command", "25", "-usergroup", "Nobody",
				WINDOW[0], WINDOW[1], WINDOW[2], WINDOW[3], "-output", output));
		// Command failures go to standard error, with the prefix and the cause on the following
		// line.
		assertTrue(run.err.contains("!!!!!Failed to execute command 25 due to:\nuser group name: Nobody is not found."), run.err);
		run = ToolRun.run(login("secret", "-command", "34", "-user", "zed",
				WINDOW[0], WINDOW[1], WINDOW[2], WINDOW[3], "-output", output));
		assertTrue(run.err.contains("!!!!!Failed to execute command 34 due to:\nuser : zed is not found."), run.err);
	}
}
