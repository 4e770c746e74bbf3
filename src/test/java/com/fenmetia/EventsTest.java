/*
 * Runs the defect and incident commands against the StandIn data and checks the CSV each one
 * writes. A parameterized test pairs each defect command with the defect ids expected, in order,
 * in the first column. Other tests cover the optional meta-key and component-timing columns,
 * including a defect written straight through Util, and closing incidents followed by the incident
 * export. Closing an incident changes the server's data, and that server is shared by every test
 * in the class.
 */
package com.fenmetia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ca.wily.cemwebservices.DDefect;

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
 * The defect and incident commands against the data of StandIn. In January 2009: defect 1 (slow
 * time, Cart/Add Item, Basic), 2 and 3 (content errors "Operation Failed" and "Out of Stock",
 * Cart/Login, Gold), 4 (http status, Payments/Login, Basic). Before now: 5 five minutes (http
 * status, Payments/Login), 6 thirty minutes (content error "Operation Failed", Cart/Login), 7 three
 * hours (large size, Cart/Add Item).
 */
class EventsTest extends StandIn {
	/**
	 * WINDOW is appended to every defect command. The commands counting the last minutes or the
	 * last N defects are still expected to return defects 5 to 7, which lie outside it.
	 */
	private static final String[] WINDOW = { "-start", "1/15/2009 00:00:00", "-end", "1/20/2009 23:59:00" };
	/**
	 * Pairs the space-separated expected ids with the command's own arguments.
	 */
	private static Arguments command(String ids, String... args) {
		return Arguments.of(ids, args);
	}

	/**
	 * The ids are compared as an ordered list, so row order matters. Command 37 over 60 minutes
	 * expects defects 5 and 6, while defect 7, three hours old, needs the 240 minutes of command
	 * 39. Command 45's lower-case "operation failed" still matches defect 2.
	 */
	static Stream<Arguments> defectCommands() {
		return Stream.of(
				command("1 2 3", "-command", "10", "-bpname", "Cart"),
				command("2 3 4", "-command", "11", "-btname", "Login"),
				command("1 4", "-command", "12", "-usergroup", "Basic"),
				command("2 3", "-command", "13", "-dtype", "10"),
				command("2 3", "-command", "14", "-bpname", "Cart", "-btname", "Login", "-usergroup", "Gold", "-dtype", "10"),
				command("4", "-command", "36", "-appname", "Bank"),
				command("2", "-command", "45", "-bpname", "Cart", "-contentvalue", "operation failed"),
				command("3", "-command", "46", "-appname", "Store", "-contentvalue", "Out of Stock"),
				command("2", "-command", "47", "-btname", "Login", "-contentvalue", "Operation Failed"),
				command("5 6", "-command", "37", "-lastxminutes", "60"),
				command("6", "-command", "38", "-appname", "Store", "-lastxminutes", "60"),
				command("6 7", "-command", "39", "-bpname", "Cart", "-lastxminutes", "240"),
				command("6 5", "-command", "40", "-btname", "Login", "-lastxminutes", "60"),
				command("5 6 7", "-command", "41", "-lastndefects", "3"),
				command("6 7", "-command", "42", "-appname", "Store", "-lastndefects", "2"),
				command("5 4", "-command", "43", "-bpname", "Payments", "-lastndefects", "5"),
				command("6 3", "-command", "44", "-btname", "Login", "-lastndefects", "2"),
				command("6", "-command", "48", "-bpname", "Cart", "-contentvalue", "Operation Failed", "-lastxminutes", "60"),
				command("6", "-command", "49", "-appname", "Store", "-contentvalue", "Operation Failed", "-lastxminutes", "60"),
				command("6", "-command", "50", "-btname", "Login", "-contentvalue", "Operation Failed", "-lastxminutes", "60"));
	}

	/**
	 * Skips the header row and keeps the text before the first comma of each remaining row. A file
	 * with only a header gives an empty list.
	 */
	private static List<String> firstCells(List<String> lines) {
		List<String> ids = new ArrayList<String>();
		for (String row : lines.subList(1, lines.size()))
			ids.add(row.split(",")[0]);
		return ids;
	}

	@ParameterizedTest(name = "{1}")
	@MethodSource("defectCommands")
	void defectCommandsWriteTheDefectsOfTheirQuery(String ids, String[] args) throws Exception {
		// Arrays.asList is fixed-size, so the arguments are first copied into an ArrayList that
		// can take the window.
		List<String> all = new ArrayList<String>(Arrays.asList(args));
		all.addAll(Arrays.asList(WINDOW));
		List<String> lines = export(all.toArray(new String[0]));
		assertTrue(lines.get(0).startsWith("#DefectID,DefectNumber,OccurDate,"), lines.get(0));
		assertEquals(Arrays.asList(ids.split(" ")), firstCells(lines));
	}

	@Test
	void metaKeysAndComponentTimingGetTheirColumns() throws Exception {
		// Defect 1 has an OrderId value from the URL source and no Nope key, so its row shows
		// "[URL:A1]" followed by an empty cell. Its Browser entry is absent from the output
		// because that key was not asked for.
		List<String> lines = export("-command", "10", "-bpname", "Cart", WINDOW[0], WINDOW[1], WINDOW[2], WINDOW[3],
				"-metakeys", "OrderId;Nope", "-includecomptiminginfo");
		assertTrue(lines.get(0).contains(",DataType,OrderId([source:value]),Nope([source:value]),ComponentTimingInformation("),
				lines.get(0));
		assertTrue(lines.get(1).startsWith("1,501,01/15/2009 09:40:10,1000 ms,seen 1,500,100,900,0,1,"), lines.get(1));
		// The timing cell lists the component's name, start time, transaction time, data-center
		// time and size, separated by bars.
		assertTrue(lines.get(1).endsWith(",[URL:A1],,[page|01/15/2009 09:40:10|700|120|2000],ben,Store,Cart,Add Item,Basic"),
				lines.get(1));
		// Defect 2 has neither meta data nor timing, so the two key cells and the timing cell are
		// all empty.
		assertTrue(lines.get(2).endsWith(",,,,ann,Store,Cart,Login,Gold"), lines.get(2));

		// A defect that comes with no meta data at all still gets its empty meta cell.
		File output = File.createTempFile("export", ".csv");
		DDefect bare = new DDefect();
		bare.setMetaData(null);
		// Util is used through static calls in the order open, write, close. The file is read only
		// after closing it.
		Util.openDataFile(output.getPath());
		Util.writeDefectsToDataFile(List.of(bare), new String[] { "OrderId" }, false);
		Util.closeDataFile();
		assertTrue(ToolRun.read(output).contains(", ,0,, ,"), ToolRun.read(output));
	}

	@Test
	void closingAnIncidentShowsItClosed() throws Exception {
		// The three runs depend on their order. The first closes incident 1 with a comment, the
		// second then finds it already closed, and 99 matches no incident. Failures exit with 1.
		ToolRun run = ToolRun.run(login("secret", "-command", "20", "-incidentid", "1", "-comments", "db restarted"));
		assertEquals(0, run.exit, run.out + run.err);
		assertTrue(run.out.contains("Successfully close the incident 1"), run.out);
		run = ToolRun.run(login("secret", "-command", "20", "-incidentid", "1"));
		assertEquals(1, run.exit);
		assertTrue(run.out.contains("Close the incident 1: error: incident already closed"), run.out);
		run = ToolRun.run(login("secret", "-command", "20", "-incidentid", "99"));
		assertEquals(1, run.exit);
		assertTrue(run.out.contains("Close the incident 99: error: incident not found"), run.out);

		// Incident 3 starts after the window, so only incidents 1 and 2 are listed.
		List<String> lines = export("-command", "15", WINDOW[0], WINDOW[1], WINDOW[2], WINDOW[3]);
		assertTrue(lines.get(0).startsWith("#IncidentID,IncidentName,"), lines.get(0));
		assertEquals(Arrays.asList("1", "2"), firstCells(lines));
		// A plain comma split is enough here because none of the cells checked contains a comma.
		// Cell 6 holds the account that closed the incident, 15 the comment, 17 the close time and
		// 18 the status.
		String[] closed = lines.get(1).split(",");
		assertEquals("admin", closed[6]);
		assertEquals("db restarted", closed[15]);
		assertTrue(closed[17].matches("\\d\\d/\\d\\d/\\d{4} .*"), lines.get(1));
		assertEquals("2", closed[18]);
		// Incident 2 was already closed in the loaded data.
		assertTrue(lines.get(2).startsWith("2,Login down,T-2,Payments,Login,net,admin,"), lines.get(2));
	}
}
