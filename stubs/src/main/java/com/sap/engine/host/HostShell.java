/*
 * Stand-in host: its shell. Services register commands with it; a command line (a command name,
 * then arguments separated by blanks, an argument with blanks in double quotes) runs the command
 * of that name (case ignored) with the typed arguments. "help" lists the commands, "help NAME"
 * prints one's help. Not the real server.
 */
package com.sap.engine.host;

import com.sap.engine.interfaces.shell.Command;
import com.sap.engine.interfaces.shell.ShellInterface;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class HostShell implements ShellInterface {

	private final Map<Integer, Command[]> registered = new LinkedHashMap<Integer, Command[]>();

	private int nextId = 1;

	public synchronized int registerCommands(Command[] commands) {
		int id = nextId++;
		registered.put(id, commands.clone());
		return id;
	}

	public synchronized void unregisterCommands(int id) {
		registered.remove(id);
	}

	/**
	 * The registered commands by name.
	 */
	public synchronized Map<String, Command> getCommands() {
		Map<String, Command> result = new TreeMap<String, Command>(String.CASE_INSENSITIVE_ORDER);
		for (Command[] commands : registered.values()) {
			for (Command command : commands) {
				result.put(command.getName(), command);
			}
		}
		return result;
	}

	/**
	 * Runs one command line, the command reading from input and writing to out and err.
	 *
	 * @return false if the line names no command
	 */
	public boolean execute(String line, InputStream input, OutputStream out, OutputStream err) {
		List<String> words = split(line);
		if (words.isEmpty()) {
			return true;
		}
		String name = words.get(0);
		String[] args = words.subList(1, words.size()).toArray(new String[words.size() - 1]);
		Map<String, Command> commands = getCommands();
		if ("help".equalsIgnoreCase(name)) {
			PrintStream print = new PrintStream(out, true, StandardCharsets.UTF_8);
			if (args.length == 0) {
				for (Command command : commands.values()) {
					print.println(command.getName() + "\t(" + command.getGroup() + ")");
				}
			} else if (commands.containsKey(args[0])) {
				print.println(commands.get(args[0]).getHelpMessage());
			} else {
				print.println("No command " + args[0]);
			}
			print.flush();
			return true;
		}
		Command command = commands.get(name);
		if (command == null) {
			return false;
		}
		command.exec(new ShellEnvironment(err), input, out, args);
		return true;
	}

	/**
	 * Runs one command line with no input and returns what it wrote (output and errors).
	 */
	public String execute(String line) {
		java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
		if (!execute(line, new ByteArrayInputStream(new byte[0]), out, out)) {
			return "No command " + split(line).get(0) + System.lineSeparator();
		}
		return new String(out.toByteArray(), StandardCharsets.UTF_8);
	}

	static List<String> split(String line) {
		List<String> words = new ArrayList<String>();
		StringBuilder word = null;
		boolean quoted = false;
		for (int i = 0; i < line.length(); i++) {
			char c = line.charAt(i);
			if (c == '"') {
				quoted = !quoted;
				if (word == null) {
					word = new StringBuilder();
				}
			} else if (Character.isWhitespace(c) && !quoted) {
				if (word != null) {
					words.add(word.toString());
					word = null;
				}
			} else {
				if (word == null) {
					word = new StringBuilder();
				}
				word.append(c);
			}
		}
		if (word != null) {
			words.add(word.toString());
		}
		return words;
	}
}
