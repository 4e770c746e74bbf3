package com.fenmetia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.io.File;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class LoginTest {
	private static HttpServer server;

	@BeforeAll
	static void startServer() throws Exception {
		server = StandIn.start();
	}

	@AfterAll
	static void stopServer() {
		server.stop(0);
	}

	@Test
	void wrongPasswordIsRefused() throws Exception {
		ToolRun run = ToolRun.run(StandIn.login(server, "wrong", "-command", "41", "-lastndefects", "5", "-output", "x.csv"));
		assertEquals(255, run.exit);
		assertTrue(run.err.contains("Invalid credentials. Please check the username and password."), run.err);
	}

	@Test
	void unknownProcessNameIsReported() throws Exception {
		ToolRun run = ToolRun.run(StandIn.login(server, "secret", "-command", "23", "-bpname", "Nowhere",
				"-start", "1/15/2009 00:00:00", "-end", "1/20/2009 23:59:00",
				"-output", File.createTempFile("export", ".csv").getPath()));
		assertTrue(run.err.contains("!!!!!Failed to execute command 23 due to:\nBusiness Process name: Nowhere not found"), run.err);
	}
}
