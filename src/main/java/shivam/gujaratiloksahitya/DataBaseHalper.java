package shivam.gujaratiloksahitya;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * The sections' records, one table a section, each (_id, title, description) with ids 1..count.
 * The database is built on the first start from the SQL file in the assets.
 */
public class DataBaseHalper extends SQLiteOpenHelper {
	static final String DB_NAME = "loksahitya.db";
	static final String DB_FILE = "loksahitya.sql";
	Context context;

	public DataBaseHalper(Context context) {
		super(context, DB_NAME, null, 1);
		this.context = context;
	}

	/**
	 * Opens the database, which builds it from the SQL file when it is new; a database already
	 * built is left as it is. A file that can't be read is reported as its IOException.
	 */
	public void CreateDatabase() throws IOException {
		try {
			getWritableDatabase();
		} catch (RuntimeException e) {
			if (e.getCause() instanceof IOException) {
				throw (IOException) e.getCause();
			}
			throw e;
		}
	}

	// Runs the SQL file's statements, one a line, in the transaction that builds the new database.
	@Override
	public void onCreate(SQLiteDatabase db) {
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(DB_FILE), "UTF-8"));
			try {
				String line;
				while ((line = reader.readLine()) != null) {
					if (line.trim().length() > 0) {
						db.execSQL(line);
					}
				}
			} finally {
				reader.close();
			}
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Only version 1 exists.
	}

	// The section's rows in id order; the title is column 1.
	Cursor getTitles(String table) {
		return getReadableDatabase().query(table, null, null, null, null, null, "_id");
	}

	// {heading, text} of record id.
	String[] getData(String table, int id) {
		String[] data = new String[2];
		Cursor c = getReadableDatabase().query(table, new String[] { "title", "description" }, "_id=?",
				new String[] { String.valueOf(id) }, null, null, null);
		if (c.moveToFirst()) {
			data[0] = c.getString(0);
			data[1] = c.getString(1);
		}
		c.close();
		return data;
	}

	int getLength(String table) {
		return (int) DatabaseUtils.queryNumEntries(getReadableDatabase(), table);
	}

	public Cursor getLokgeet_Title() {
		return getTitles("lokgeet");
	}

	public Cursor getGarba_Title() {
		return getTitles("garba");
	}

	public Cursor getGazal_Title() {
		return getTitles("gazal");
	}

	public Cursor getKavita_Title() {
		return getTitles("kavita");
	}

	public Cursor getShayri_Title() {
		return getTitles("shayri");
	}

	public String[] getData_Geet(int id) {
		return getData("lokgeet", id);
	}

	public String[] getData_Garba(int id) {
		return getData("garba", id);
	}

	public String[] getData_Gazal(int id) {
		return getData("gazal", id);
	}

	public String[] getData_Kavita(int id) {
		return getData("kavita", id);
	}

	public String[] getData_Shayri(int id) {
		return getData("shayri", id);
	}

	public String[] getData_Suvichar(int id) {
		return getData("suvichar", id);
	}

	public String[] getData_Joks(int id) {
		return getData("joks", id);
	}

	public String[] getData_Prabhatya(int id) {
		return getData("prabhatiya", id);
	}

	public String[] getData_Halardu(int id) {
		return getData("halardu", id);
	}

	public int getLength_Suvichar() {
		return getLength("suvichar");
	}

	public int getLength_Joks() {
		return getLength("joks");
	}

	public int getLength_Prabhatiya() {
		return getLength("prabhatiya");
	}

	public int getLength_Halardu() {
		return getLength("halardu");
	}
}
