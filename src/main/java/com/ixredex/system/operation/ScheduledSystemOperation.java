package com.ixredex.system.operation;

import java.io.IOException;

import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Component;

@Component
public class ScheduledSystemOperation {

	public static String lastRanCommand = "Nothing Yet";
	
	/**
	 * The same property sets both the first delay and the gap between runs, in milliseconds.
	 */
	@Scheduled(initialDelayString = "${system.shutdown}", fixedDelayString = "${system.shutdown}")
	public void runCommands()  {
		
		Runtime runtime = Runtime.getRuntime();

		String command = "sudo poweroff";
		try {
			System.out.println("Running: " + command);
			// exec does not wait, so isAlive only shows whether the process is still running at
			// that moment.
			Process proc = runtime.exec(command);
			System.out.println("Is sudo shutdown alive? " + proc.isAlive());
			release(proc);
			
			Process proc2 = runtime.exec("vim");
			System.out.println("Is VIM alive? " + proc2.isAlive());
			release(proc2);
			
			Process proc3 = runtime.exec("ls -la");
			System.out.println("Is ls -la alive? " + proc3.isAlive());
			release(proc3);

			// Set only when all three exec calls succeed; an IOException from any of them keeps
			// the previous value.
			lastRanCommand = command;
			
		} catch (IOException e) {
			System.out.println("Failed to xecute");
			System.out.println(e.getMessage());
			e.printStackTrace();
		}

	}

	/**
	 * Closes the process's pipes, so a command that waits on its input, such as vim without a
	 * terminal, ends instead of lingering; the JVM reaps the process when it exits.
	 */
	private static void release(Process proc) throws IOException {
		proc.getOutputStream().close();
		proc.getInputStream().close();
		proc.getErrorStream().close();
	}
	
}
