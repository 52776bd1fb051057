/*
 * Demonstrates LogPrinter: it gets printers by class and by name, sets a user id for the main
 * thread, and prints lines at several levels, some with an id and one with an exception.
 */
import org.pelviria.log.LogPrinter;
import org.pelviria.log.LogUserIdSetter;

// The library's short example: run it with the README's example command.
public class LogExample {

	public static void main(String[] args) throws Exception {
		final LogPrinter printer = LogPrinter.getLogPrinter(LogExample.class);
		LogPrinter other = LogPrinter.getLogPrinter("com.acme.Other");

		printer.info("a line with the category of LogExample");
		other.info("a line from a class that no prefix matches");

		LogUserIdSetter.setUserID("alice");
		printer.info("a line of alice's thread");
		// The user id is kept per thread, so LogPrinterTest expects a line from another thread to
		// show the default id, not alice.
		Thread worker = new Thread() {
			public void run() {
				printer.info("a line of another thread");
			}
		};
		worker.start();
		worker.join();

		printer.warn(42, "a line about object 42");
		printer.error("a line with a stack", new IllegalStateException("example"));
		printer.debug("not printed: log4j.properties sets INFO");
	}
}
