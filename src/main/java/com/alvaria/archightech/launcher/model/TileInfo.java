/*
 * Holds one TAB_TILE_INFO row as filled by TileDatabase.getAllTiles. packageName holds either a
 * bare package or '|'-separated "activity##package" candidates.
 */
package com.alvaria.archightech.launcher.model;

public class TileInfo {
	String appName;
	String packageName;

	public String getAppName() {
		return appName;
	}

	public void setTileNo(int tileNo) {
		this.tileNo = tileNo;
	}

	int tileNo;
	public void setAppName(String appName) {
		this.appName = appName;
	}

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}



	public int getTileNo() {
		return tileNo;
	}
}
