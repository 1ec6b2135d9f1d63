/*
 * Keeps a local SQLite table of wallpapers, each row holding a wallpaper ID, a category name and a
 * purchase flag stored as text. setPurchased uses hasWallpaper to check that a row exists before
 * updating it, and unlockCategory flags every row of one category at once. This class only updates
 * rows and never inserts them, so isPurchased returns false for a wallpaper with no row.
 */
package app.wallpaper.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import app.model.ItemInfo;

import java.util.ArrayList;

public class DatabaseHelper extends SQLiteOpenHelper
{
	public SQLiteDatabase database;
	public String tag = "DB";

	public boolean hasWallpaper(String wallpaperId)
	{
		Cursor c = getReadableDatabase().rawQuery("select * from Wallpaper where WallpaperID=?", new String[]{String.valueOf(wallpaperId)}, null);
		if (c.getCount() <= 0)
		{
			c.close();
			return false;
		}
		c.close();
		return true;
	}

	public boolean isPurchased(String wallpaperId)
	{
		Cursor c = getReadableDatabase().rawQuery("select * from Wallpaper where WallpaperID=?", new String[]{wallpaperId}, null);
		// False when no row matches or the first match's flag is not "1"; with duplicate IDs only
		// the first row counts.
		if (!(c.moveToFirst() && !c.isAfterLast()) || !c.getString(c.getColumnIndex("isPurchase")).equals("1"))
		{
			c.close();
			return false;
		}
		c.close();
		return true;
	}

	public void markAllPurchased(ArrayList<ItemInfo> items)
	{
		for (ItemInfo wallpaper : items)
		{
			setPurchased(wallpaper.link);
		}
	}

	public boolean setPurchased(String wallpaperId)
	{
		if (hasWallpaper(wallpaperId))
		{
			SQLiteDatabase db = getWritableDatabase();
			ContentValues values = new ContentValues();
			// ContentValues binds Boolean true as the integer 1, which the TEXT column stores as
			// "1", the value isPurchased checks for.
			values.put("isPurchase", Boolean.valueOf(true));
			try
			{
				db.update("Wallpaper", values, "WallpaperID=?", new String[]{wallpaperId});
				return true;
			}
			catch (Exception e)
			{
				Log.e(tag, "setWallpaperPurchased: ", e);
				return false;
			}
		}
		else
		{
			return false;
		}
	}

	public boolean unlockCategory(String categoryName)
	{
		SQLiteDatabase db = getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("isPurchase", Boolean.valueOf(true));
		try
		{
			// Returns true even when no row has this category, since update then simply affects
			// zero rows.
			db.update("Wallpaper", values, "CategoryName=?", new String[]{categoryName});
			return true;
		}
		catch (Exception e)
		{
			Log.e(tag, "unlockCategory: ", e);
			return false;
		}
	}

	public DatabaseHelper(Context context)
	{
		super(context, "Wallpaper.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db)
	{
		this.database = db;
		this.database.execSQL("create table Wallpaper(_id INTEGER PRIMARY KEY AUTOINCREMENT, WallpaperID TEXT,CategoryName TEXT,isPurchase TEXT);");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
		this.database = db;
		// Upgrading drops all stored purchase flags before recreating the same table.
		this.database.execSQL("DROP TABLE IF EXISTS Wallpaper");
		this.database = db;
		this.database.execSQL("create table Wallpaper(_id INTEGER PRIMARY KEY AUTOINCREMENT, WallpaperID TEXT,CategoryName TEXT,isPurchase TEXT);");
	}
}
