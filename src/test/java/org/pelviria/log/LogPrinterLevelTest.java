/*
 * Checks that a WARN level on the LogPrinter logger stops LogPrinter from printing DEBUG and INFO
 * lines.
 */
package org.pelviria.log;

import static org.junit.Assert.assertEquals;

import java.io.StringWriter;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;
import org.apache.log4j.WriterAppender;
import org.junit.Test;

// LogPrinter reads its level switches once, when it loads: this class runs in a JVM of its own.
public class LogPrinterLevelTest {

	@Test
	public void levelOfLogPrinterLoggerSwitchesLowerLevelsOff() {
		// Must run before anything touches LogPrinter, since the level is read when that class
		// loads.
		Logger.getLogger("org.pelviria.log.LogPrinter").setLevel(Level.WARN);
		StringWriter out = new StringWriter();
		Logger.getRootLogger().addAppender(new WriterAppender(new PatternLayout("%p %m%n"), out));
		LogPrinter printer = LogPrinter.getLogPrinter("com.other.X");
		printer.debug("d");
		printer.info("i");
		printer.warn("w");
		// No prefix matches com.other.X, so no category bracket appears.
		assertEquals("WARN [User:System]-w\n", out.toString());
	}
}
