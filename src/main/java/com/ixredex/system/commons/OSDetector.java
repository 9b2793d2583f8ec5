package com.ixredex.system.commons;

import org.springframework.stereotype.Component;

@Component
public class OSDetector {

	/**
	 * The name of the operating system the JVM runs on.
	 */
	public String OSName() {
		// Returns null if the os.name property has been removed.
		return System.getProperty("os.name");
	}

}
