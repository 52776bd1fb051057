package org.pelviria.log;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.PrintStream;
import java.util.Iterator;

import org.apache.log4j.Logger;
import org.apache.log4j.Priority;
import org.pelviria.ioc.impl.util.StringUtil;
import org.pelviria.log.config.Config;
import org.pelviria.log.config.ConfigLoader;

/**
 * The logger printer wrap the implement of log4j and help to setup more simple log 
 * management code .
 * Through the logger category configure and logger user id setup  
 * it can print the logger message with category name and logger operator id , it help 
 * we to locate and diffentiate the logger message easer , in the mean time , because 
 * it have similar api with log4j , it can ease the break integrate cost from log4j to 
 * other framework.
 *   
 * 
 */
public final class LogPrinter {

	//the log4j wrap logger
	private Logger log4j = null;
	
	//store logger properties
	private LogClass loggerInfo = null;

	//the debug log indicator
	private static boolean DEBUG_IND = true;
	
	//the info log indicator
	private static boolean INFO_IND = true;
	
	//the warn log indicator
	private static boolean WARN_IND = true;
	
	//the error log indicator
	private static boolean ERROR_IND = true;
	
	private static boolean FATAL_IND = true;
	
	private static	Config config = null;

	public static LogPrinter getLogPrinter(Class cls){
		return getLogPrinter(cls.getName());
	}
	
	/**
	 * A new printer is built on each call; nothing is cached.
	 */
	public static LogPrinter getLogPrinter(String className){
		return new LogPrinter(className);
	}
	
	static{
		try {
			// Flags are computed once, at class load, from this class's own logger, so later level
			// changes or per-class levels do not move them.
			// Lower int means more verbose: at WARN (30000) DEBUG (10000) and INFO (20000) are
			// off, WARN and above stay on.
			int levelCode = Logger.getLogger(LogPrinter.class).getEffectiveLevel().toInt();
			DEBUG_IND = levelCode <= Priority.DEBUG_INT ;
			INFO_IND = levelCode <= Priority.INFO_INT ;
			WARN_IND = levelCode <= Priority.WARN_INT ;
			ERROR_IND = levelCode <= Priority.ERROR_INT ;
			FATAL_IND = levelCode <= Priority.FATAL_INT ;
			
			config = new ConfigLoader().loadLogConfiguration();
		} catch (FileNotFoundException e) {
			config = new Config();
		}
	}
	
	private LogPrinter(String className){
		this.log4j = Logger.getLogger(className);
		this.loggerInfo = new LogClass(className);
		
		// The category is resolved once per printer, so config changes after creation do not reach
		// it.
		this.loggerInfo.setCategory(getCategory(className));
	}
	
	public void debug(Object obj) {
		debug(null, obj);
	}

	public void debug(Object oid, Object obj) {
		debug(oid, obj, null);
	}

	public void debug(Object obj, Throwable e) {
		debug(null, obj, e);
	}

	public void debug(Object oid, Object obj, Throwable e) {
		// The shared flag is checked before the message is built; log4j still applies this
		// logger's own level afterwards.
		if (DEBUG_IND) {
			log4j.debug(createLog(oid, obj, e, loggerInfo));
		}
	}

	public void info(Object obj) {
		info(null, obj);
	}

	public void info(Object oid, Object obj) {
		info(oid, obj, null);
	}

	public void info(Object obj, Throwable e) {
		info(null, obj, e);
	}

	public void info(Object oid, Object obj, Throwable e) {
		if (INFO_IND) {
			log4j.info(createLog(oid, obj, e, loggerInfo));
		}
	}

	public void warn(Object obj) {
		warn(null, obj);
	}

	public void warn(Object oid, Object obj) {
		warn(oid, obj, null);
	}

	public void warn(Object obj, Throwable e) {
		warn(null, obj, e);
	}

	public void warn(Object oid, Object obj, Throwable e) {
		if (WARN_IND) {
			log4j.warn(createLog(oid, obj, e, loggerInfo));
		}
	}

	public void error(Object obj) {
		error(null, obj);
	}

	public void error(Object oid, Object obj) {
		error(oid, obj, null);
	}

	public void error(Object obj, Throwable e) {
		error(null, obj, e);
	}

	public void error(Object oid, Object obj, Throwable e) {
		if (ERROR_IND) {
			log4j.error(createLog(oid, obj, e, loggerInfo));
		}
	}
	
	public void fatal(Object obj) {
		fatal(null, obj);
	}

	public void fatal(Object oid, Object obj) {
		fatal(oid, obj, null);
	}

	public void fatal(Object obj, Throwable e) {
		fatal(null, obj, e);
	}

	public void fatal(Object oid, Object obj, Throwable e) {
		if (FATAL_IND) {
			log4j.fatal(createLog(oid, obj, e, loggerInfo));
		}
	}

	private static final boolean isNull(String value) {
		// Whitespace-only counts as empty.
		if (value == null || value.trim().length() == 0) {
			return true;
		}
		return false;
	}
	
	private static final String New_Line = "\n";
	//replace params
	private static final String CAT = "CAT";
	private static final String CAT_TXT = "[CAT]";
	private static final String OID = "OID";
	private static final String OID_TXT = "[ID:OID]";
	private static final String USER = "USERID";
	private static final String USER_TXT = "[User:USERID]";
	private static final String DASH = "-";
	private static final String EMPTY = "";

	private static final String getCategory(String invokeClass){
		String category = EMPTY;
		
		// The first key in the map's iteration order that prefixes the class name wins; with
		// overlapping prefixes like "org" and "org.pelviria" that order decides.
		Iterator itor = config.getLogCategoryMap().keySet().iterator();
		while (itor.hasNext()){
			String key = (String)itor.next();
			if (invokeClass.startsWith(key)){
				category = (String)config.getLogCategoryMap().get(key);
				break;
			}
		}
		return category;
	}

	private static final String createLog(Object oid, Object obj, Throwable e ,LogClass loggerInfo) {
		StringBuilder buff = new StringBuilder(30);

		String category = loggerInfo.getCategory();
		if(!isNull(category)){
			buff.append(StringUtil.replace(CAT_TXT , CAT , category));
		}
		
		// The user tag is always written, as "System" when no id is set for this thread.
		buff.append(StringUtil.replace(USER_TXT , USER , LogVariable.get(LogUserIdSetter.Log_User_ID)));
		
		if (oid != null) {
			buff.append(StringUtil.replace(OID_TXT , OID , String.valueOf(oid)));
		}
		
		// The dash is written even when obj is null.
		buff.append(DASH);
		if (obj != null) {
			if (obj instanceof Throwable) {
				buff.append(getExceptionStack((Throwable) obj));
			} else {
				buff.append(obj);
			}
		}

		if (e != null) {
			// A newline separates message and stack only when both are present.
			if (obj != null) {
				buff.append(New_Line);
			}
			buff.append(getExceptionStack(e));
		}

		return buff.toString();
	}

	private static final String getExceptionStack(Throwable e) {
		if (e == null) {
			return EMPTY;
		}
		
		ByteArrayOutputStream byteStream = null ; 
		PrintStream printStream = null;
		
		try{
    		byteStream = new ByteArrayOutputStream();
    		printStream = new PrintStream(byteStream);
    		e.printStackTrace(printStream);
    		// Bytes are decoded with the platform default charset.
    		return byteStream.toString();
		}finally{
			// Close failures are swallowed so they cannot replace the returned trace.
			try{
				if(byteStream != null)byteStream.close();
			}catch(Throwable ex){}
			
			try{
				if(printStream != null)printStream.close();
			}catch(Throwable ex){}
		}
	}
}
