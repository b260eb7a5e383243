/*
 * Test helper that joins the ShadowLog messages for one tag, each followed by a newline, so a tag
 * with no lines gives an empty string.
 */
package com.brilano;

import org.robolectric.shadows.ShadowLog;

/** The lines that a run logged under one tag, one a line. */
public class Logs {
	public static String of(String tag) {
		StringBuilder lines = new StringBuilder();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			lines.append(item.msg).append('\n');
		}
		return lines.toString();
	}
}
