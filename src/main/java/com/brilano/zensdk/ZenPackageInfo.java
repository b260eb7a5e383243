/*
 * Plain holder for an app's version code and name, both kept as strings.
 */
package com.brilano.zensdk;

public class ZenPackageInfo {
	public String VersionCode;
	public String VersionName;
}
