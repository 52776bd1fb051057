/*
 * Holds the class-name-prefix-to-category map that LogPrinter searches to tag each message.
 */
package org.pelviria.log.config;

import java.util.HashMap;
import java.util.Map;

public class Config {

	private Map logCategoryMap = new HashMap();

	/**
	 * Stores the given map itself, not a copy, so later changes to it show through.
	 */
	public void setLogCategoryMap(Map logCategoryMap) {
		this.logCategoryMap = logCategoryMap;
	}

	public Map getLogCategoryMap() {
		return logCategoryMap;
	}

}
