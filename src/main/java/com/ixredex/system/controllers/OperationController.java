/*
 * Exposes two HTTP endpoints: the root returns the last command recorded by
 * ScheduledSystemOperation, and a path holding a number of seconds hands that delay to
 * ScheduledMessenger, which replaces any earlier report schedule.
 */
package com.ixredex.system.controllers;

import com.ixredex.system.operation.ScheduledMessenger;
import com.ixredex.system.operation.ScheduledSystemOperation;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class OperationController {

	@Autowired
    private ScheduledSystemOperation scheduledSystemOperation;
	
	@Autowired
	private ScheduledMessenger scheduledMessenger;

	@RequestMapping()
	public String lastRanCommand() {
		// Reads a static field through the instance; it stays "Nothing Yet" until a command run
		// ends without an IOException.
		return scheduledSystemOperation.lastRanCommand;
	}
	
	@RequestMapping("/{time}")
	public String executeTask(@PathVariable long time){
		scheduledMessenger.reportCurrentTime(time);
		
		return "Task Scheduled to run in: " + time + " seconds!!!!!!!!!!!!!!";
	}
	
}
