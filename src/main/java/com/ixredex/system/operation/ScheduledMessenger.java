/*
 * Schedules a repeating console report of the current time and the OS name, started from
 * OperationController with a delay in seconds. Only one schedule is held at a time: each call
 * cancels the previous future before storing the new one.
 */
package com.ixredex.system.operation;

import com.ixredex.system.commons.OSDetector;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.time.Instant;
import java.util.Date;
import java.util.concurrent.ScheduledFuture;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.TaskScheduler;
import org.springframework.stereotype.Component;

@Component
public class ScheduledMessenger {

    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm:ss");
    
    @Autowired
    private OSDetector osDetector;
    
    @Autowired
    private TaskScheduler taskScheduler;

    private ScheduledFuture<?> scheduledReport;

    /**
     * Synchronized so that two concurrent requests cannot both read the old future and leave one
     * schedule running uncancelled.
     */
    public synchronized void reportCurrentTime(long time) {
    	
        Runnable runnable = () -> {
            System.out.println("The time is now " + dateFormat.format(new Date()));
            System.out.println(osDetector.OSName());
       };
       if (scheduledReport != null) {
           // Passing false lets a report that is already printing finish instead of interrupting
           // it.
           scheduledReport.cancel(false);
       }
       // The first run starts time seconds from now, and each next run starts 5000 ms after the
       // previous one ends.
       scheduledReport = taskScheduler.scheduleWithFixedDelay(runnable, Instant.now().plusSeconds(time), Duration.ofMillis(5000));
    }
    
}
