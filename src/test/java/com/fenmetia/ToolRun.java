package com.fenmetia;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Runs CEMExportTool in a child java process with the test class path, since the tool calls
 * System.exit and Util keeps one static writer per process.
 */
final class ToolRun {
	final int exit;
	final String out;
	final String err;

	private ToolRun(int exit, String out, String err) {
		this.exit = exit;
		this.out = out;
		this.err = err;
	}

	static ToolRun run(String... args) throws Exception {
		List<String> command = new ArrayList<String>(Arrays.asList(
				new File(System.getProperty("java.home"), "bin/java").getPath(),
				"-cp", System.getProperty("java.class.path"), CEMExportTool.class.getName()));
		command.addAll(Arrays.asList(args));
		File out = File.createTempFile("tool", ".out");
		File err = File.createTempFile("tool", ".err");
		Process process = new ProcessBuilder(command).redirectOutput(out).redirectError(err).start();
		int exit = process.waitFor();
		return new ToolRun(exit, read(out), read(err));
	}

	static String read(File file) throws Exception {
		return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
	}
}
