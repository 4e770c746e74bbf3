/*
 * Checks the tool's argument validation. Each test starts the tool in a child process through
 * ToolRun and asserts on the exit code 255 and the messages it prints to standard output. No test
 * here reaches a working server, so only the input checks are exercised.
 */
package com.fenmetia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class CommandLineTest {
	/**
	 * These are complete login fields, so any input error a test sees comes from the command's own
	 * arguments.
	 */
	private static final String[] LOGIN = { "-host", "localhost", "-port", "1", "-username", "u", "-password", "p" };

	/**
	 * Builds a new array with LOGIN first and then args; four extra arguments give an array of
	 * twelve.
	 */
	private static String[] with(String... args) {
		String[] all = new String[LOGIN.length + args.length];
		System.arraycopy(LOGIN, 0, all, 0, LOGIN.length);
		System.arraycopy(args, 0, all, LOGIN.length, args.length);
		return all;
	}

	@Test
	void noArgumentsPrintsUsageAndExits255() throws Exception {
		ToolRun run = ToolRun.run();
		assertEquals(255, run.exit);
		assertTrue(run.out.contains("Usage: java -jar CEMExportTool.jar"), run.out);
	}

	@Test
	void missingFieldsAreReportedBeforeUsage() throws Exception {
		// Command 3 has an interval and a window but no -bpname. The test also checks that the
		// input error comes before the usage text in the same output.
		ToolRun run = ToolRun.run(with("-command", "3", "-interval", "2", "-start", "1/15/2009 00:00:00",
				"-end", "1/20/2009 23:59:00", "-output", "x.csv"));
		assertEquals(255, run.exit);
		assertTrue(run.out.contains("Input Error: Missing business process name."), run.out);
		assertTrue(run.out.indexOf("Input Error") < run.out.indexOf("Usage:"), run.out);

		// Command 29 still needs a process name even though it has both a transaction name and a
		// user group.
		run = ToolRun.run(with("-command", "29", "-btname", "Login", "-usergroup", "Gold", "-start", "1/15/2009 00:00:00",
				"-end", "1/20/2009 23:59:00", "-output", "x.csv"));
		assertEquals(255, run.exit);
		assertTrue(run.out.contains("Input Error: Missing business process name."), run.out);

		// A count of 0 is rejected as invalid, not merely missing.
		run = ToolRun.run(with("-command", "41", "-lastndefects", "0", "-output", "x.csv"));
		assertEquals(255, run.exit);
		assertTrue(run.out.contains("Input Error: Missing or invalid lastndefects."), run.out);
	}

	@Test
	void statisticsCommandWithoutIntervalOrHostIsRefused() throws Exception {
		// No login fields are given. Both the host error and the interval error must appear, which
		// shows the checks report every problem rather than stopping at the first.
		ToolRun run = ToolRun.run("-command", "1", "-start", "1/15/2009 00:00:00", "-end", "1/20/2009 23:59:00",
				"-output", "x.csv");
		assertEquals(255, run.exit);
		assertTrue(run.out.contains("Input Error: Missing CEM host."), run.out);
		assertTrue(run.out.contains("Input Error: Missing or invalid interval."), run.out);
	}
}
