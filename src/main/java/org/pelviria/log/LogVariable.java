package org.pelviria.log;

import java.util.HashMap;
import java.util.Map;

/**
 * thread local variable wrapper.
 * because the log printers will print the operator id for some page 
 * in the web page environment ,but the user id hasn't global information 
 * which it can access in the code layers ,so this object provide service 
 * for the user id setter and setup the operator id to thread local .
 * 
 *
 */
public class LogVariable {

	/**
	 * Each thread has its own map; values stay until removed, so a reused pooled thread still
	 * carries them.
	 */
	private static ThreadLocal local = new ThreadLocal();
	
	// remove
	public static void remove(){
		local.remove(); 	
	}
	
	// put
	public static void put(String key, String value) {
		Map valueMap = (Map)local.get();

		if(valueMap == null) {	
			valueMap = new HashMap();
			local.set(valueMap);
		}
		
		// A null value removes the key instead of storing null.
		if(value==null){
			valueMap.remove(key);
		}else{
			valueMap.put(key , value);
		}
	}
	
	// get
	public static String get(String key) {
		// Missing keys read as "System".
		return get(key , "System");
	}
	
	public static String get(String key, String defaultValue) {
		Map valueMap = (Map)local.get();
		if(valueMap == null || valueMap.get(key)==null){
			return defaultValue;
		}
	
		return (String)valueMap.get(key);
	}
	
	//removeValue
	public static Object remove(String key) {
		Map valueMap = (Map)local.get();
		if(valueMap != null){
			return valueMap.remove(key);
		}else{
			return null;
		}
	}
}
