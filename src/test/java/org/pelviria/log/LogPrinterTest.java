/*
 * Checks LogPrinter output by sending log4j's root logger to a StringWriter with the layout "%p
 * %m%n", so each expected line reads level, space, message. The tests cover which category is
 * chosen, the order of the category, user id and object id brackets, stack traces, per-thread user
 * ids and LogVariable's rules.
 */
package org.pelviria.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.StringWriter;

import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;
import org.apache.log4j.WriterAppender;
import org.junit.Before;
import org.junit.Test;

public class LogPrinterTest {

	private StringWriter out = new StringWriter();

	@Before
	public void setUp() {
		// Removing every appender first leaves the writer as the only output, so take() sees
		// exactly what these tests printed.
		Logger.getRootLogger().removeAllAppenders();
		Logger.getRootLogger().addAppender(new WriterAppender(new PatternLayout("%p %m%n"), out));
	}

	// what log4j printed since the last call
	private String take() {
		String text = out.toString();
		// Emptying the buffer lets each assertion check only the lines printed since the previous
		// call.
		out.getBuffer().setLength(0);
		return text;
	}

	@Test
	public void categoryIsTheFirstListedMatchingPrefix() {
		LogPrinter.getLogPrinter(LogPrinterTest.class).info("a");
		LogPrinter.getLogPrinter("org.pelviria.log.config.X").info("b");
		LogPrinter.getLogPrinter("com.other.X").info("c");
		assertEquals("INFO [PEL][User:System]-a\nINFO [CFG][User:System]-b\nINFO [User:System]-c\n", take());
	}

	@Test
	public void everyLevelPrintsCategoryUserIdAndMessage() {
		LogPrinter printer = LogPrinter.getLogPrinter(LogPrinterTest.class);
		printer.debug(1, "d");
		printer.info(2, "i");
		printer.warn(3, "w");
		printer.error(4, "e");
		printer.fatal(5, "f");
		assertEquals("DEBUG [PEL][User:System][ID:1]-d\nINFO [PEL][User:System][ID:2]-i\n"
				+ "WARN [PEL][User:System][ID:3]-w\nERROR [PEL][User:System][ID:4]-e\n"
				+ "FATAL [PEL][User:System][ID:5]-f\n", take());
	}

	@Test
	public void stackFollowsTheMessageOnItsOwnLine() {
		LogPrinter printer = LogPrinter.getLogPrinter(LogPrinterTest.class);
		RuntimeException e = new RuntimeException("boom");
		printer.error("failed", e);
		assertTrue(take().startsWith("ERROR [PEL][User:System]-failed\njava.lang.RuntimeException: boom\n\tat "));
		// The cast picks the Object-message overload; with a null message, the expected text puts
		// the stack right after the dash.
		printer.warn((Object) null, e);
		assertTrue(take().startsWith("WARN [PEL][User:System]-java.lang.RuntimeException: boom\n\tat "));
		printer.info(new IllegalStateException("bad"));
		assertTrue(take().startsWith("INFO [PEL][User:System]-java.lang.IllegalStateException: bad\n\tat "));
	}

	@Test
	public void userIdBelongsToTheThreadThatSetIt() throws Exception {
		final LogPrinter printer = LogPrinter.getLogPrinter("com.other.X");
		LogUserIdSetter.setUserID("bob");
		printer.info("mine");
		Thread other = new Thread() {
			public void run() {
				printer.info("theirs");
			}
		};
		other.start();
		other.join();
		// Clears the id so later tests on this thread again see the default System.
		LogUserIdSetter.setUserID(null);
		printer.info("cleared");
		assertEquals("INFO [User:bob]-mine\nINFO [User:System]-theirs\nINFO [User:System]-cleared\n", take());
	}

	@Test
	public void logVariableRules() {
		assertEquals("System", LogVariable.get("k"));
		LogVariable.put("k", "v");
		LogVariable.put("j", "w");
		assertEquals("v", LogVariable.get("k", "none"));
		// A null value counts as absent, so the given default comes back.
		LogVariable.put("k", null);
		assertEquals("none", LogVariable.get("k", "none"));
		assertEquals("w", LogVariable.remove("j"));
		assertEquals("System", LogVariable.get("j"));
		LogVariable.put("k", "v");
		// The no-argument remove clears every key, not just one.
		LogVariable.remove();
		assertEquals("System", LogVariable.get("k"));
	}
}
