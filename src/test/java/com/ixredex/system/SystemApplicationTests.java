/*
 * Boots the whole application on a random port with system.shutdown set to 1000 and checks its
 * HTTP behaviour through a real client. One test waits for the root endpoint to report a poweroff
 * command and for vim child processes to exit. Another checks that a delayed report is printed,
 * and a third checks that a non-numeric time gets 400.
 */
package com.ixredex.system;

import static org.assertj.core.api.Assertions.assertThat;

import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.system.CapturedOutput;
import org.springframework.boot.test.system.OutputCaptureExtension;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.http.HttpStatus;

@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT, properties = "system.shutdown=1000")
@ExtendWith(OutputCaptureExtension.class)
class SystemApplicationTests {

	@Autowired
	private TestRestTemplate rest;

	@Test
	void lastRanCommandBecomesPoweroffAfterAScheduledRun() throws InterruptedException {
		// waitFor returns quietly on timeout, so the assertion after it is what fails the test.
		waitFor(() -> "sudo poweroff".equals(rest.getForObject("/", String.class)));
		assertThat(rest.getForObject("/", String.class)).isEqualTo("sudo poweroff");
		// The list is taken once, so processes started later are not checked.
		List<ProcessHandle> vims = ProcessHandle.current().children().filter(SystemApplicationTests::isVim).toList();
		waitFor(() -> vims.stream().noneMatch(ProcessHandle::isAlive));
		assertThat(vims).noneMatch(ProcessHandle::isAlive);
	}

	@Test
	void timeStartsTheReportLoop(CapturedOutput output) throws InterruptedException {
		long start = System.nanoTime();
		assertThat(rest.getForObject("/2", String.class)).isEqualTo("Task Scheduled to run in: 2 seconds!!!!!!!!!!!!!!");
		waitFor(() -> output.getOut().contains(System.getProperty("os.name")));
		assertThat(output.getOut()).contains("The time is now ", System.getProperty("os.name"));
		// Measured from before the request, this shows the report came no sooner than the two
		// seconds asked for.
		assertThat(System.nanoTime() - start).isGreaterThanOrEqualTo(2_000_000_000L);
	}

	@Test
	void timeThatIsNotANumberIsRefused() {
		assertThat(rest.getForEntity("/abc", String.class).getStatusCode()).isEqualTo(HttpStatus.BAD_REQUEST);
	}

	private static boolean isVim(ProcessHandle process) {
		// A process whose command is unavailable counts as empty and so never matches.
		return process.info().command().orElse("").contains("vim");
	}

	private static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// Polls at most 50 times, 200 ms apart, so it gives up after about 10 seconds without
		// throwing.
		for (int i = 0; i < 50 && !condition.getAsBoolean(); i++) {
			Thread.sleep(200);
		}
	}

}
