/*
 * Checks two failure paths against the StandIn server. A wrong password exits with 255 and a
 * credentials message on standard error; an unknown process name exits with 1 and reports the
 * failed command.
 */
package com.fenmetia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.junit.jupiter.api.Test;

class LoginTest extends StandIn {
	@Test
	void wrongPasswordIsRefused() throws Exception {
		// Only the password differs from a working login.
		ToolRun run = ToolRun.run(login("wrong", "-command", "41", "-lastndefects", "5", "-output", "x.csv"));
		assertEquals(255, run.exit);
		assertTrue(run.err.contains("Invalid credentials. Please check the username and password."), run.err);
	}

	@Test
	void unknownProcessNameIsReported() throws Exception {
		ToolRun run = ToolRun.run(login("secret", "-command", "23", "-bpname", "Nowhere",
				"-start", "1/15/2009 00:00:00", "-end", "1/20/2009 23:59:00",
				"-output", File.createTempFile("export", ".csv").getPath()));
		assertTrue(run.err.contains("!!!!!Failed to execute command 23 due to:\nBusiness Process name: Nowhere not found"), run.err);
		assertEquals(1, run.exit);
	}
}
