/*
 * Stores the home-screen tiles in SQLite, one TAB_TILE_INFO row per tile holding its number,
 * display name and launch spec. open() must run first because it creates the helper and the
 * writable handle that updateTile, getAllTiles and close use. On first creation, DatabaseHelper
 * builds the table and seeds eleven default tiles. Any schema version change drops the table and
 * reseeds it, which discards tiles the user has edited.
 */
package com.alvaria.archightech.launcher.model;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class TileDatabase {
	/**
	 * Kept only so that open() can build the helper later.
	 */
	private final Context context;
	private DatabaseHelper dbHelper;
	private SQLiteDatabase db;

	public TileDatabase(Context context) {
		this.context = context;
	}

	public void close() {
		// This throws a NullPointerException if open() was never called.
		dbHelper.close();
	}

	public void updateTile(int tileNo,String appName,String packageName) {
		ContentValues updateValues=new ContentValues();
		updateValues.put("APP_NAME", appName);
		updateValues.put("PACKAGE_NAME", packageName);
		// Rows are matched by a TILE_NO clause built by string concatenation. No match changes
		// zero rows without an error, and duplicate tile numbers would all be overwritten. The
		// returned row count is ignored.
		db.update("TAB_TILE_INFO", updateValues, "TILE_NO="+tileNo,null);
	}

	public List<TileInfo>  getAllTiles() {
	
		String[] strColumns={"TILE_NO","APP_NAME","PACKAGE_NAME"};
		// The query uses distinct=true, so identical rows collapse into one, and the rows come
		// back in ascending tile number.
		Cursor cursor = db.query(true, "TAB_TILE_INFO",strColumns, null,
				null, null, null, "TILE_NO ASC", null);
		// An empty table yields null rather than an empty list, so callers must check for null.
		if(cursor.getCount()==0)
		{
			cursor.close();
			return null;
		}
		List<TileInfo> tiles=new ArrayList<TileInfo>();
		 // The column indices 0, 1 and 2 follow the order of strColumns.
		 cursor.moveToFirst();
		 while (!cursor.isAfterLast()) {
			 TileInfo tileInfo=new TileInfo();
			 tileInfo.setTileNo(cursor.getInt(0));
			 tileInfo.setAppName(cursor.getString(1));
			 tileInfo.setPackageName(cursor.getString(2));
			 tiles.add(tileInfo);
			 cursor.moveToNext();
			}
		 cursor.close();
		 return tiles;
	}
	
	/**
	 * getWritableDatabase is what runs onCreate or onUpgrade on first use, and it can throw
	 * SQLiteException.
	 */
	public void open() throws SQLException {
		dbHelper = new DatabaseHelper(context);
		db = dbHelper.getWritableDatabase();
	}


	private static class DatabaseHelper extends SQLiteOpenHelper {
	
		DatabaseHelper(Context context) {
			// Raising 38 makes onUpgrade wipe and reseed the table. Lowering it makes
			// SQLiteOpenHelper's default onDowngrade throw.
			super(context, "com_alvaria_archightech_launcher.db", null,
					38);
		}

		// PACKAGE_NAME holds '|'-separated candidates, each written as activity##package
		private void insertDefaultTiles(SQLiteDatabase db)
		{
			// Tiles 2, 5 and 9 store a bare package with no "##" part. Every value sits inside a
			// single-quoted SQL literal, so a quote inside a name would end the string.
			String insertTileQuery1="insert into TAB_TILE_INFO(TILE_NO,APP_NAME,PACKAGE_NAME) values(1,'Camera','com.sec.android.app.camera.Camera##com.sec.android.app.camera|com.android.camera.CameraLauncher##org.cyanogenmod.snap|com.android.camera.CameraLauncher##com.android.camera2|com.android.camera.Camera##com.android.camera|com.android.camera.CameraLauncher##com.cyngn.cameranext|com.oneplus.camera.OPCameraActivity##com.oneplus.camera|com.huawei.camera##com.huawei.camera|com.android.camera.CameraActivity##com.android.camera|com.motorola.camera.Camera##com.motorola.camera|com.oppo.camera.Camera##com.oppo.camera|com.android.camera.CameraLauncher##com.lewa.gallery3d|com.android.camera.CameraLauncher##com.android.gallery3d');";
			db.execSQL(insertTileQuery1);
			String insertTileQuery2="insert into TAB_TILE_INFO(TILE_NO,APP_NAME,PACKAGE_NAME) values(2,'Chrome','com.android.chrome');";
			db.execSQL(insertTileQuery2);
			String insertTileQuery3="insert into TAB_TILE_INFO(TILE_NO,APP_NAME,PACKAGE_NAME) values(3,'Mail','com.samsung.android.email.ui.activity.MessageListXL##com.samsung.android.email.provider|com.android.email.activity.Welcome##com.android.email|com.boxer.email.activity.Welcome##com.boxer.email|com.google.android.gm.ConversationListActivityGmail##com.google.android.gm|com.vivo.email.activity.Welcome##com.vivo.email');";
			db.execSQL(insertTileQuery3);
			String insertTileQuery4="insert into TAB_TILE_INFO(TILE_NO,APP_NAME,PACKAGE_NAME) values(4,'Phone','com.android.dialer.DialtactsActivity##com.samsung.android.phone|com.oneplus.contacts.activities.OPDialtactsActivity##com.android.contacts|com.android.contacts.activities.TwelveKeyDialer##com.android.contacts|com.android.dialer.DialtactsActivity##com.android.dialer|com.oneplus.contacts.activities.OPDialtactsActivity##com.android.dialer|com.android.dialer.TwelveKeyDialer##com.android.dialer|com.android.contacts.activities.DialtactsActivity##com.lewa.PIM|com.android.dialer.DialtactsActivity##com.android.contacts');";
			db.execSQL(insertTileQuery4);
			String insertTileQuery5="insert into TAB_TILE_INFO(TILE_NO,APP_NAME,PACKAGE_NAME) values(5,'Settings','com.android.settings');";
			db.execSQL(insertTileQuery5);
			String insertTileQuery6="insert into TAB_TILE_INFO(TILE_NO,APP_NAME,PACKAGE_NAME) values(6,'Messaging','com.android.mms.ui.ConversationComposer##com.samsung.android.messaging|com.android.mms.ui.MmsTabActivity##com.android.mms|com.android.messaging.ui.conversationlist.ConversationListActivity##com.android.messaging|com.android.mms.ui.ConversationList##com.android.mms|com.android.mms.ui.ConversationList##com.android.dialer|com.android.mms.ui.BootActivity##com.android.mms|com.android.contacts.activities.MessageActivity##com.lewa.PIM|com.android.mms.ui.ConversationComposer##com.android.mms');";
			db.execSQL(insertTileQuery6);
			String insertTileQuery7="insert into TAB_TILE_INFO(TILE_NO,APP_NAME,PACKAGE_NAME) values(7,'Music','com.android.music.activitymanagement.TopLevelActivity##com.google.android.music|com.miui.player.ui.MusicBrowserActivity##com.miui.player|com.android.music.activitymanagement.TopLevelActivity##com.google.android.music|net.oneplus.music.activity.MainActivity##net.oneplus.music|com.android.mediacenter.PageActivity##com.android.mediacenter|com.android.bbkmusic.WidgetToTrackActivity##com.android.bbkmusic|com.lewa.player.ui.outer.MusicMainEntryActivity##com.lewa.player|com.sec.android.mimage.sstudio.StudioActivity##com.sec.android.mimage.sstudio');";
			db.execSQL(insertTileQuery7);
			String insertTileQuery8="insert into TAB_TILE_INFO(TILE_NO,APP_NAME,PACKAGE_NAME) values(8,'Calendar','com.android.calendar.AllInOneActivity##com.samsung.android.calendar|com.android.calendar.homepage.AllInOneActivity##com.android.calendar|com.android.calendar.AllInOneActivity##com.boxer.calendar|com.android.calendar.AllInOneActivity##com.google.android.calendar|com.android.calendar.AllInOneActivity##com.android.calendar|com.bbk.calendar.MainActivity##com.bbk.calendar');";
			db.execSQL(insertTileQuery8);
			String insertTileQuery9="insert into TAB_TILE_INFO(TILE_NO,APP_NAME,PACKAGE_NAME) values(9,'Maps','com.google.android.apps.maps');";
			db.execSQL(insertTileQuery9);
			String insertTileQuery10="insert into TAB_TILE_INFO(TILE_NO,APP_NAME,PACKAGE_NAME) values(10,'Calulator','com.sec.android.app.popupcalculator.Calculator##com.sec.android.app.popupcalculator|com.miui.calculator.cal.CalculatorActivity##com.miui.calculator|com.android.calculator2.Calculator##com.android.calculator2|com.oneplus.calculator.Calculator##com.oneplus.calculator|com.android.bbkcalculator.Calculator##com.android.bbkcalculator|com.android.calculator2.Calculator##com.google.android.calculator');";
			db.execSQL(insertTileQuery10);
			String insertTileQuery11="insert into TAB_TILE_INFO(TILE_NO,APP_NAME,PACKAGE_NAME) values(11,'FileManger','com.sec.android.app.myfiles.common.MainActivity##com.sec.android.app.myfiles|com.android.fileexplorer.FileExplorerTabActivity##com.android.fileexplorer|com.cyanogenmod.filemanager.activities.NavigationActivity##com.cyanogenmod.filemanager|com.android.documentsui.LauncherActivity##com.android.documentsui|com.oneplus.filemanager.HomePageActivity##com.oneplus.filemanager|com.huawei.hidisk.filemanager.FileManager##com.huawei.hidisk|com.mediatek.filemanager.FileManagerOperationActivity##com.mediatek.filemanager|com.android.filemanager.FileManagerActivity##com.android.filemanager|com.lewa.filemanager.FileManagerMainActivity##com.lewa.filemanager|com.nimblesoft.filemanager.FileExplorerTabActivity##com.nimblesoft.filemanager|com.sec.android.app.myfiles.MainActivity##com.sec.android.app.myfiles');";
			db.execSQL(insertTileQuery11);
			// All inserts run on the db passed in by onCreate, inside the helper's creation
			// transaction.
			Log.d("db", "Insert Complete");
		}
		
		@Override
		public void onCreate(SQLiteDatabase db) {

			// Any failure is printed and not rethrown, so open() can still return with the table
			// missing or only partly seeded.
			try {
				Log.i("create sql tables: ", "create");
				// No key or unique constraint is set on TILE_NO, so the table does not itself
				// prevent duplicate tile numbers.
				db.execSQL("CREATE TABLE [TAB_TILE_INFO] ([TILE_NO] Integer,"
						+ "[APP_NAME] VARCHAR2(400), [PACKAGE_NAME] VARCHAR2(400));");
				Log.d("db", "Table Creation completed");
				insertDefaultTiles(db);
			} catch (Exception e) {
				System.out.println(e.getMessage());
			}
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			Log.d("db", "On upgrade");
			// The drop ignores oldVersion and newVersion, and onCreate then rebuilds the table
			// from the defaults.
			db.execSQL("DROP TABLE IF EXISTS TAB_TILE_INFO;");
			onCreate(db);
		}
	}
}
