/*
 * Stores lists of named id/name entries and job records in a local SQLite database and reads them
 * back as FilterItem and JobItem objects. The save methods each take a list, write it in one
 * transaction through a reused prepared INSERT OR REPLACE statement, and then close the database.
 * The read methods run a select, walk the cursor row by row and copy named columns into new model
 * objects. The delete methods drop job rows by comparing stored date text with a date computed
 * from the current clock. onCreate and onUpgrade define the schema that all of these methods
 * address by table and column name, so a name changed in one place must be changed in the others.
 */
package database;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import app.model.FilterItem;
import app.model.JobItem;

/**
 * One helper per Context, opening the database file given to the SQLiteOpenHelper constructor. The
 * framework opens that file lazily, on the first getWritableDatabase or getReadableDatabase call,
 * and runs onCreate or onUpgrade at that moment.
 */
public final class DatabaseHelper extends SQLiteOpenHelper {
    public ArrayList<String> stringList;

    /**
     * Writes each slider as one row in a single transaction. An entry whose id is already stored
     * replaces the old row rather than adding a second one, because slider_id is declared UNIQUE
     * in onCreate.
     */
    public final void saveSliders(ArrayList<FilterItem> sliders) {
        SQLiteDatabase writableDatabase = getWritableDatabase();
        // The four placeholders match the four columns of tbl_slider in declaration order. The
        // statement is compiled once and re-executed per item, so only the bound values change
        // inside the loop.
        SQLiteStatement statement = writableDatabase.compileStatement("INSERT OR REPLACE INTO tbl_slider VALUES(?,?,?,?);");
        // Grouping the inserts makes the batch commit once instead of once per row. If any insert
        // throws, it also keeps a partly written list out of the table.
        writableDatabase.beginTransactionNonExclusive();
        try {
            for (int i = 0; i < sliders.size(); i++) {
                FilterItem filterItem = sliders.get(i);
                // Column 1 is the autoincrement id and stays unbound
                statement.bindLong(2, filterItem.id);
                // SQLiteStatement.bindString rejects a null value with an
                // IllegalArgumentException. A FilterItem with a null name or imageUrl therefore
                // aborts the loop, and the whole batch is rolled back in the finally block.
                statement.bindString(3, filterItem.name);
                statement.bindString(4, filterItem.imageUrl);
                statement.execute();
                // Clearing after each execute keeps no value from the previous item attached to
                // the statement before the next item's values are bound.
                statement.clearBindings();
            }
            // This must be the last step inside try. endTransaction commits only if this was
            // reached, and otherwise rolls back every row inserted in this call.
            writableDatabase.setTransactionSuccessful();
        } finally {
            // Runs on both success and failure, so the transaction is always ended before the
            // database is closed on the next line.
            writableDatabase.endTransaction();
            // Closing here means the next call on this helper reopens the database through
            // getWritableDatabase or getReadableDatabase.
            writableDatabase.close();
        }
    }

    /**
     * Saves towns with the same transaction pattern as saveSliders. The REPLACE is keyed on
     * town_id through the unique town_index, so re-saving a town id overwrites its name instead of
     * duplicating it.
     */
    public final void saveTowns(ArrayList<FilterItem> towns) {
        SQLiteDatabase writableDatabase = getWritableDatabase();
        // Three placeholders for tbl_towns' three columns. Placeholder 1 is the autoincrement id,
        // which stays unbound (NULL) so SQLite assigns a fresh one.
        SQLiteStatement statement = writableDatabase.compileStatement("INSERT OR REPLACE INTO tbl_towns VALUES(?,?,?);");
        writableDatabase.beginTransactionNonExclusive();
        try {
            for (int i = 0; i < towns.size(); i++) {
                FilterItem filterItem = towns.get(i);
                statement.bindLong(2, filterItem.id);
                statement.bindString(3, filterItem.name);
                statement.execute();
                statement.clearBindings();
            }
            writableDatabase.setTransactionSuccessful();
        } finally {
            writableDatabase.endTransaction();
            writableDatabase.close();
        }
    }

    /**
     * Saves employee categories into tbl_employee_categories. Rows are replaced per
     * employee_category_id through employee_category_index, in one transaction that is rolled back
     * if any bind or insert throws.
     */
    public final void saveEmployeeCategories(ArrayList<FilterItem> categories) {
        SQLiteDatabase writableDatabase = getWritableDatabase();
        SQLiteStatement statement = writableDatabase.compileStatement("INSERT OR REPLACE INTO tbl_employee_categories VALUES(?,?,?);");
        writableDatabase.beginTransactionNonExclusive();
        try {
            for (int i = 0; i < categories.size(); i++) {
                FilterItem filterItem = categories.get(i);
                statement.bindLong(2, filterItem.id);
                statement.bindString(3, filterItem.name);
                statement.execute();
                statement.clearBindings();
            }
            writableDatabase.setTransactionSuccessful();
        } finally {
            writableDatabase.endTransaction();
            writableDatabase.close();
        }
    }

    /**
     * Saves marital statuses into tbl_marital_status. marital_status_index makes an incoming id
     * replace the stored row with that id, and the unbound first column lets SQLite assign the row
     * id.
     */
    public final void saveMaritalStatuses(ArrayList<FilterItem> statuses) {
        SQLiteDatabase writableDatabase = getWritableDatabase();
        SQLiteStatement statement = writableDatabase.compileStatement("INSERT OR REPLACE INTO tbl_marital_status VALUES(?,?,?);");
        writableDatabase.beginTransactionNonExclusive();
        try {
            for (int i = 0; i < statuses.size(); i++) {
                FilterItem filterItem = statuses.get(i);
                statement.bindLong(2, filterItem.id);
                statement.bindString(3, filterItem.name);
                statement.execute();
                statement.clearBindings();
            }
            writableDatabase.setTransactionSuccessful();
        } finally {
            writableDatabase.endTransaction();
            writableDatabase.close();
        }
    }

    /**
     * Saves companies into tbl_companies, whose columns are named title_id and title_name in
     * onCreate. Replacement is keyed on title_id through companies_index.
     */
    public final void saveCompanies(ArrayList<FilterItem> companies) {
        SQLiteDatabase writableDatabase = getWritableDatabase();
        SQLiteStatement statement = writableDatabase.compileStatement("INSERT OR REPLACE INTO tbl_companies VALUES(?,?,?);");
        writableDatabase.beginTransactionNonExclusive();
        try {
            for (int i = 0; i < companies.size(); i++) {
                FilterItem filterItem = companies.get(i);
                statement.bindLong(2, filterItem.id);
                statement.bindString(3, filterItem.name);
                statement.execute();
                statement.clearBindings();
            }
            writableDatabase.setTransactionSuccessful();
        } finally {
            writableDatabase.endTransaction();
            writableDatabase.close();
        }
    }

    /**
     * Saves provinces, replacing by province_id through province_index. Like the other save
     * methods, it closes the database when done, whether the batch committed or rolled back.
     */
    public final void saveProvinces(ArrayList<FilterItem> provinces) {
        SQLiteDatabase writableDatabase = getWritableDatabase();
        SQLiteStatement statement = writableDatabase.compileStatement("INSERT OR REPLACE INTO tbl_provinces VALUES(?,?,?);");
        writableDatabase.beginTransactionNonExclusive();
        try {
            for (int i = 0; i < provinces.size(); i++) {
                FilterItem filterItem = provinces.get(i);
                statement.bindLong(2, filterItem.id);
                statement.bindString(3, filterItem.name);
                statement.execute();
                statement.clearBindings();
            }
            writableDatabase.setTransactionSuccessful();
        } finally {
            writableDatabase.endTransaction();
            writableDatabase.close();
        }
    }

    /**
     * The lint suppression covers getColumnIndex, which returns -1 for an unknown column name. The
     * names read below must therefore match onCreate's column names exactly.
     */
    @SuppressLint({"Range"})
    public final ArrayList<FilterItem> getProvinces() {
        SQLiteDatabase readableDatabase = getReadableDatabase();
        ArrayList<FilterItem> provinces = new ArrayList<>();
        Cursor cursor = readableDatabase.rawQuery("select * from tbl_provinces", null);
        // moveToFirst is false for an empty table, so the loop is skipped and an empty list is
        // returned rather than null.
        if (cursor != null && cursor.moveToFirst()) {
            do {
                FilterItem filterItem = new FilterItem();
                // getInt reads province_id as stored. The loop builds one FilterItem per row in
                // the order the select returns them, with no ORDER BY applied.
                filterItem.id = cursor.getInt(cursor.getColumnIndex("province_id"));
                filterItem.name = cursor.getString(cursor.getColumnIndex("province_name"));
                provinces.add(filterItem);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return provinces;
    }

    /**
     * Inserts each job as a row of tbl_jobs in one transaction. tbl_jobs has no unique column
     * other than the unbound id, so OR REPLACE never finds a conflict here; every call appends its
     * jobs as new rows, and a job saved twice is stored twice.
     */
    public final void saveJobs(ArrayList<JobItem> jobs) {
        SQLiteDatabase writableDatabase = getWritableDatabase();
        // Twenty-two placeholders for tbl_jobs' twenty-two columns. Binding starts at 2 because
        // column 1 is the autoincrement id.
        SQLiteStatement statement = writableDatabase.compileStatement("INSERT OR REPLACE INTO tbl_jobs VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?);");
        writableDatabase.beginTransactionNonExclusive();
        try {
            for (int i = 0; i < jobs.size(); i++) {
                JobItem jobItem = jobs.get(i);
                // Column 1 is the autoincrement id and stays unbound
                statement.bindLong(2, jobItem.jobId);
                // Each string field passes through bindString, which throws on null. One job with
                // any null text field rolls back the entire list.
                statement.bindString(3, jobItem.jobTitle);
                statement.bindString(4, jobItem.jobDescription);
                // The id fields are bound as strings because every job column except id is
                // declared TEXT in onCreate.
                statement.bindString(5, jobItem.companyId);
                statement.bindString(6, jobItem.companyName);
                statement.bindString(7, jobItem.companyLogo);
                statement.bindString(8, jobItem.jobType);
                statement.bindString(9, jobItem.jobTypeName);
                statement.bindString(10, jobItem.jobCategoryId);
                statement.bindString(11, jobItem.jobCategoryName);
                statement.bindString(12, jobItem.howToApplyTypeId);
                statement.bindString(13, jobItem.howToApplyName);
                statement.bindString(14, jobItem.howToApplyIntent);
                statement.bindString(15, jobItem.howToApplyLink);
                statement.bindString(16, jobItem.town);
                statement.bindString(17, jobItem.townName);
                statement.bindString(18, jobItem.province);
                statement.bindString(19, jobItem.provinceName);
                statement.bindString(20, jobItem.salary);
                // removeExpiredJobs and removeExpiredTenders compare this value as text against a
                // "yyyy-MM-dd" date. It only orders correctly when it starts with that zero-padded
                // year-month-day form.
                statement.bindString(21, jobItem.closingDate);
                // removeOldJobs and removeOldTenders compare this value as text against a
                // "yyyy-MM-dd" cut-off. It needs the same year-month-day prefix for that
                // comparison to sort by date.
                statement.bindString(22, jobItem.dateCreated);
                statement.execute();
                statement.clearBindings();
            }
            writableDatabase.setTransactionSuccessful();
        } finally {
            writableDatabase.endTransaction();
            writableDatabase.close();
        }
    }

    /**
     * Returns every stored job except the job_type 8 rows, which getJobsOfType8 returns instead.
     * Each row is mapped field by field into a new JobItem.
     */
    @SuppressLint({"Range"})
    public final ArrayList<JobItem> getJobs() {
        SQLiteDatabase readableDatabase = getReadableDatabase();
        ArrayList<JobItem> jobs = new ArrayList<>();
        // job_type is a TEXT column, so SQLite applies text affinity to the literal 8 and compares
        // it as '8'. A row stored with job_type "8" is excluded here.
        Cursor cursor = readableDatabase.rawQuery("select * from tbl_jobs where job_type !=8" , null);
        if (cursor != null && cursor.moveToFirst()) {
            do {
                JobItem jobItem = new JobItem();
                // job_id is TEXT, and getInt converts the stored text to an integer. Text that is
                // not a number comes back as 0.
                jobItem.jobId = cursor.getInt(cursor.getColumnIndex("job_id"));
                jobItem.jobTitle = cursor.getString(cursor.getColumnIndex("job_title"));
                jobItem.jobDescription = cursor.getString(cursor.getColumnIndex("job_description"));
                jobItem.companyId = cursor.getString(cursor.getColumnIndex("company_id"));
                jobItem.companyName = cursor.getString(cursor.getColumnIndex("company_name"));
                jobItem.companyLogo = cursor.getString(cursor.getColumnIndex("company_logo"));
                jobItem.jobType = cursor.getString(cursor.getColumnIndex("job_type"));
                jobItem.jobTypeName = cursor.getString(cursor.getColumnIndex("job_type_name"));
                jobItem.jobCategoryId = cursor.getString(cursor.getColumnIndex("job_category_id"));
                jobItem.jobCategoryName = cursor.getString(cursor.getColumnIndex("job_category_name"));
                jobItem.howToApplyTypeId = cursor.getString(cursor.getColumnIndex("how_to_apply_type_id"));
                jobItem.howToApplyName = cursor.getString(cursor.getColumnIndex("how_to_apply_name"));
                jobItem.howToApplyIntent = cursor.getString(cursor.getColumnIndex("how_to_apply_intent"));
                jobItem.howToApplyLink = cursor.getString(cursor.getColumnIndex("how_to_apply_link"));
                jobItem.town = cursor.getString(cursor.getColumnIndex("town"));
                jobItem.townName = cursor.getString(cursor.getColumnIndex("town_name"));
                jobItem.province = cursor.getString(cursor.getColumnIndex("province"));
                jobItem.provinceName = cursor.getString(cursor.getColumnIndex("province_name"));
                jobItem.salary = cursor.getString(cursor.getColumnIndex("salary"));
                jobItem.closingDate = cursor.getString(cursor.getColumnIndex("closing_date"));
                jobItem.dateCreated = cursor.getString(cursor.getColumnIndex("date_created"));
                jobs.add(jobItem);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return jobs;
    }

    /**
     * Same mapping as getJobs, limited to rows whose job_type equals 8. The raw ArrayList it
     * returns holds JobItem objects only.
     */
    @SuppressLint({"Range"})
    public final ArrayList getJobsOfType8() {
        SQLiteDatabase readableDatabase = getReadableDatabase();
        ArrayList jobs = new ArrayList<>();
        Cursor cursor = readableDatabase.rawQuery("select * from tbl_jobs where job_type=8" , null);
        if (cursor != null && cursor.moveToFirst()) {
            do {
                JobItem jobItem = new JobItem();
                jobItem.jobId = cursor.getInt(cursor.getColumnIndex("job_id"));
                jobItem.jobTitle = cursor.getString(cursor.getColumnIndex("job_title"));
                jobItem.jobDescription = cursor.getString(cursor.getColumnIndex("job_description"));
                jobItem.companyId = cursor.getString(cursor.getColumnIndex("company_id"));
                jobItem.companyName = cursor.getString(cursor.getColumnIndex("company_name"));
                jobItem.companyLogo = cursor.getString(cursor.getColumnIndex("company_logo"));
                jobItem.jobType = cursor.getString(cursor.getColumnIndex("job_type"));
                jobItem.jobTypeName = cursor.getString(cursor.getColumnIndex("job_type_name"));
                jobItem.jobCategoryId = cursor.getString(cursor.getColumnIndex("job_category_id"));
                jobItem.jobCategoryName = cursor.getString(cursor.getColumnIndex("job_category_name"));
                jobItem.howToApplyTypeId = cursor.getString(cursor.getColumnIndex("how_to_apply_type_id"));
                jobItem.howToApplyName = cursor.getString(cursor.getColumnIndex("how_to_apply_name"));
                jobItem.howToApplyIntent = cursor.getString(cursor.getColumnIndex("how_to_apply_intent"));
                jobItem.howToApplyLink = cursor.getString(cursor.getColumnIndex("how_to_apply_link"));
                jobItem.town = cursor.getString(cursor.getColumnIndex("town"));
                jobItem.townName = cursor.getString(cursor.getColumnIndex("town_name"));
                jobItem.province = cursor.getString(cursor.getColumnIndex("province"));
                jobItem.provinceName = cursor.getString(cursor.getColumnIndex("province_name"));
                jobItem.salary = cursor.getString(cursor.getColumnIndex("salary"));
                jobItem.closingDate = cursor.getString(cursor.getColumnIndex("closing_date"));
                jobItem.dateCreated = cursor.getString(cursor.getColumnIndex("date_created"));
                jobs.add(jobItem);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return jobs;
    }

    /**
     * Opens the writable database, so onCreate has made the tables before anything reads them.
     */
    public final void prepareDatabase() {
        // The first getWritableDatabase call creates the file and runs onCreate, or runs onUpgrade
        // when the stored version is lower than the version passed to the constructor.
        getWritableDatabase();
    }

    /**
     * Deletes the jobs (job_type other than 8, as in getJobs) whose closing_date is before today.
     * Both dates are compared as "yyyy-MM-dd" text.
     */
    public final void removeExpiredJobs() {
        // Locale.ENGLISH keeps the digits ASCII and the calendar Gregorian, so the text sorts the
        // same way as the stored dates. For example, month 09 sorts before month 10 because both
        // are two digits.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(Calendar.getInstance().getTime());
        // The comparison is strictly less than, so a job whose closing_date is today is kept until
        // the next day. The date is passed as a bound argument instead of being concatenated into
        // the SQL.
        getWritableDatabase().execSQL("DELETE FROM tbl_jobs where job_type !=8 and closing_date < ?", new Object[]{today});
    }

    /**
     * Deletes the tenders (job_type 8, as in getJobsOfType8) whose closing_date is before today.
     */
    public final void removeExpiredTenders() {
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(Calendar.getInstance().getTime());
        // Same strict less-than test as removeExpiredJobs, so tenders closing today remain. This
        // call and removeExpiredJobs together cover every job_type value.
        getWritableDatabase().execSQL("DELETE FROM tbl_jobs where job_type=8 and closing_date < ?", new Object[]{today});
    }

    /**
     * Deletes the jobs (job_type other than 8) created before the cut-off.
     */
    public final void removeOldJobs() {
        // The cut-off is 90 days before today, as "yyyy-MM-dd" text compared with date_created.
        Calendar cutOff = Calendar.getInstance();
        // add, unlike roll, carries the change into month and year. Going back 90 days from early
        // in a year therefore lands in the previous year.
        cutOff.add(Calendar.DAY_OF_YEAR, -90);
        String cutOffDate = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(cutOff.getTime());
        // A row created exactly on the cut-off day is kept. A date_created equal to cutOffDate, or
        // longer than it because a time follows, is not less than it.
        getWritableDatabase().execSQL("DELETE FROM tbl_jobs where job_type !=8 and date_created < ?", new Object[]{cutOffDate});
    }

    /**
     * Deletes the tenders (job_type 8) created before the same cut-off as removeOldJobs.
     */
    public final void removeOldTenders() {
        Calendar cutOff = Calendar.getInstance();
        cutOff.add(Calendar.DAY_OF_YEAR, -90);
        String cutOffDate = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(cutOff.getTime());
        // Uses the same 90-day cut-off text as removeOldJobs, but deletes only the job_type 8
        // rows.
        getWritableDatabase().execSQL("DELETE FROM tbl_jobs where job_type=8 and date_created < ?", new Object[]{cutOffDate});
    }

    /**
     * Returns jobs whose province text equals provinceId, with no job_type filter, so type 8 rows
     * are included.
     */
    @SuppressLint({"Range"})
    public final ArrayList<JobItem> getJobsByProvince(String provinceId) {
        SQLiteDatabase readableDatabase = getReadableDatabase();
        ArrayList<JobItem> jobs = new ArrayList<>();
        // String.valueOf on a null String yields the text "null". A null provinceId therefore
        // matches only rows whose province is that literal text.
        Cursor cursor = readableDatabase.rawQuery("select * from tbl_jobs where province=?", new String[]{String.valueOf(provinceId)});
        if (cursor != null && cursor.moveToFirst()) {
            do {
                JobItem jobItem = new JobItem();
                jobItem.jobId = cursor.getInt(cursor.getColumnIndex("job_id"));
                jobItem.jobTitle = cursor.getString(cursor.getColumnIndex("job_title"));
                jobItem.jobDescription = cursor.getString(cursor.getColumnIndex("job_description"));
                jobItem.companyId = cursor.getString(cursor.getColumnIndex("company_id"));
                jobItem.companyName = cursor.getString(cursor.getColumnIndex("company_name"));
                jobItem.companyLogo = cursor.getString(cursor.getColumnIndex("company_logo"));
                jobItem.jobType = cursor.getString(cursor.getColumnIndex("job_type"));
                jobItem.jobTypeName = cursor.getString(cursor.getColumnIndex("job_type_name"));
                jobItem.jobCategoryId = cursor.getString(cursor.getColumnIndex("job_category_id"));
                jobItem.jobCategoryName = cursor.getString(cursor.getColumnIndex("job_category_name"));
                jobItem.howToApplyTypeId = cursor.getString(cursor.getColumnIndex("how_to_apply_type_id"));
                jobItem.howToApplyName = cursor.getString(cursor.getColumnIndex("how_to_apply_name"));
                jobItem.howToApplyIntent = cursor.getString(cursor.getColumnIndex("how_to_apply_intent"));
                jobItem.howToApplyLink = cursor.getString(cursor.getColumnIndex("how_to_apply_link"));
                jobItem.town = cursor.getString(cursor.getColumnIndex("town"));
                jobItem.townName = cursor.getString(cursor.getColumnIndex("town_name"));
                jobItem.province = cursor.getString(cursor.getColumnIndex("province"));
                jobItem.provinceName = cursor.getString(cursor.getColumnIndex("province_name"));
                jobItem.salary = cursor.getString(cursor.getColumnIndex("salary"));
                jobItem.closingDate = cursor.getString(cursor.getColumnIndex("closing_date"));
                jobItem.dateCreated = cursor.getString(cursor.getColumnIndex("date_created"));
                jobs.add(jobItem);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return jobs;
    }

    /**
     * Returns jobs whose job_category_id equals categoryId, of any job_type. The match is exact
     * text equality, so "5" and "05" are different values.
     */
    @SuppressLint({"Range"})
    public final ArrayList<JobItem> getJobsByCategory(String categoryId) {
        SQLiteDatabase readableDatabase = getReadableDatabase();
        ArrayList<JobItem> jobs = new ArrayList<>();
        // The id is passed as a bound argument, so SQL characters in categoryId are compared as
        // data rather than parsed as SQL.
        Cursor cursor = readableDatabase.rawQuery("select * from tbl_jobs where job_category_id=?", new String[]{String.valueOf(categoryId)});
        if (cursor != null && cursor.moveToFirst()) {
            do {
                JobItem jobItem = new JobItem();
                jobItem.jobId = cursor.getInt(cursor.getColumnIndex("job_id"));
                jobItem.jobTitle = cursor.getString(cursor.getColumnIndex("job_title"));
                jobItem.jobDescription = cursor.getString(cursor.getColumnIndex("job_description"));
                jobItem.companyId = cursor.getString(cursor.getColumnIndex("company_id"));
                jobItem.companyName = cursor.getString(cursor.getColumnIndex("company_name"));
                jobItem.companyLogo = cursor.getString(cursor.getColumnIndex("company_logo"));
                jobItem.jobType = cursor.getString(cursor.getColumnIndex("job_type"));
                jobItem.jobTypeName = cursor.getString(cursor.getColumnIndex("job_type_name"));
                jobItem.jobCategoryId = cursor.getString(cursor.getColumnIndex("job_category_id"));
                jobItem.jobCategoryName = cursor.getString(cursor.getColumnIndex("job_category_name"));
                jobItem.howToApplyTypeId = cursor.getString(cursor.getColumnIndex("how_to_apply_type_id"));
                jobItem.howToApplyName = cursor.getString(cursor.getColumnIndex("how_to_apply_name"));
                jobItem.howToApplyIntent = cursor.getString(cursor.getColumnIndex("how_to_apply_intent"));
                jobItem.howToApplyLink = cursor.getString(cursor.getColumnIndex("how_to_apply_link"));
                jobItem.town = cursor.getString(cursor.getColumnIndex("town"));
                jobItem.townName = cursor.getString(cursor.getColumnIndex("town_name"));
                jobItem.province = cursor.getString(cursor.getColumnIndex("province"));
                jobItem.provinceName = cursor.getString(cursor.getColumnIndex("province_name"));
                jobItem.salary = cursor.getString(cursor.getColumnIndex("salary"));
                jobItem.closingDate = cursor.getString(cursor.getColumnIndex("closing_date"));
                jobItem.dateCreated = cursor.getString(cursor.getColumnIndex("date_created"));
                jobs.add(jobItem);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return jobs;
    }

    /**
     * Returns jobs whose company_id equals companyId, including job_type 8 rows, mapped with the
     * same column list as getJobs.
     */
    @SuppressLint({"Range"})
    public final ArrayList<JobItem> getJobsByCompany(String companyId) {
        SQLiteDatabase readableDatabase = getReadableDatabase();
        ArrayList<JobItem> jobs = new ArrayList<>();
        Cursor cursor = readableDatabase.rawQuery("select * from tbl_jobs where company_id=?", new String[]{String.valueOf(companyId)});
        if (cursor != null && cursor.moveToFirst()) {
            do {
                JobItem jobItem = new JobItem();
                jobItem.jobId = cursor.getInt(cursor.getColumnIndex("job_id"));
                jobItem.jobTitle = cursor.getString(cursor.getColumnIndex("job_title"));
                jobItem.jobDescription = cursor.getString(cursor.getColumnIndex("job_description"));
                jobItem.companyId = cursor.getString(cursor.getColumnIndex("company_id"));
                jobItem.companyName = cursor.getString(cursor.getColumnIndex("company_name"));
                jobItem.companyLogo = cursor.getString(cursor.getColumnIndex("company_logo"));
                jobItem.jobType = cursor.getString(cursor.getColumnIndex("job_type"));
                jobItem.jobTypeName = cursor.getString(cursor.getColumnIndex("job_type_name"));
                jobItem.jobCategoryId = cursor.getString(cursor.getColumnIndex("job_category_id"));
                jobItem.jobCategoryName = cursor.getString(cursor.getColumnIndex("job_category_name"));
                jobItem.howToApplyTypeId = cursor.getString(cursor.getColumnIndex("how_to_apply_type_id"));
                jobItem.howToApplyName = cursor.getString(cursor.getColumnIndex("how_to_apply_name"));
                jobItem.howToApplyIntent = cursor.getString(cursor.getColumnIndex("how_to_apply_intent"));
                jobItem.howToApplyLink = cursor.getString(cursor.getColumnIndex("how_to_apply_link"));
                jobItem.town = cursor.getString(cursor.getColumnIndex("town"));
                jobItem.townName = cursor.getString(cursor.getColumnIndex("town_name"));
                jobItem.province = cursor.getString(cursor.getColumnIndex("province"));
                jobItem.provinceName = cursor.getString(cursor.getColumnIndex("province_name"));
                jobItem.salary = cursor.getString(cursor.getColumnIndex("salary"));
                jobItem.closingDate = cursor.getString(cursor.getColumnIndex("closing_date"));
                jobItem.dateCreated = cursor.getString(cursor.getColumnIndex("date_created"));
                jobs.add(jobItem);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return jobs;
    }

    /**
     * Returns jobs whose town equals townId, of any job_type. tbl_jobs has no index on town, so
     * the select scans the whole table.
     */
    @SuppressLint({"Range"})
    public final ArrayList<JobItem> getJobsByTown(String townId) {
        SQLiteDatabase readableDatabase = getReadableDatabase();
        ArrayList<JobItem> jobs = new ArrayList<>();
        Cursor cursor = readableDatabase.rawQuery("select * from tbl_jobs where town=?", new String[]{String.valueOf(townId)});
        if (cursor != null && cursor.moveToFirst()) {
            do {
                JobItem jobItem = new JobItem();
                jobItem.jobId = cursor.getInt(cursor.getColumnIndex("job_id"));
                jobItem.jobTitle = cursor.getString(cursor.getColumnIndex("job_title"));
                jobItem.jobDescription = cursor.getString(cursor.getColumnIndex("job_description"));
                jobItem.companyId = cursor.getString(cursor.getColumnIndex("company_id"));
                jobItem.companyName = cursor.getString(cursor.getColumnIndex("company_name"));
                jobItem.companyLogo = cursor.getString(cursor.getColumnIndex("company_logo"));
                jobItem.jobType = cursor.getString(cursor.getColumnIndex("job_type"));
                jobItem.jobTypeName = cursor.getString(cursor.getColumnIndex("job_type_name"));
                jobItem.jobCategoryId = cursor.getString(cursor.getColumnIndex("job_category_id"));
                jobItem.jobCategoryName = cursor.getString(cursor.getColumnIndex("job_category_name"));
                jobItem.howToApplyTypeId = cursor.getString(cursor.getColumnIndex("how_to_apply_type_id"));
                jobItem.howToApplyName = cursor.getString(cursor.getColumnIndex("how_to_apply_name"));
                jobItem.howToApplyIntent = cursor.getString(cursor.getColumnIndex("how_to_apply_intent"));
                jobItem.howToApplyLink = cursor.getString(cursor.getColumnIndex("how_to_apply_link"));
                jobItem.town = cursor.getString(cursor.getColumnIndex("town"));
                jobItem.townName = cursor.getString(cursor.getColumnIndex("town_name"));
                jobItem.province = cursor.getString(cursor.getColumnIndex("province"));
                jobItem.provinceName = cursor.getString(cursor.getColumnIndex("province_name"));
                jobItem.salary = cursor.getString(cursor.getColumnIndex("salary"));
                jobItem.closingDate = cursor.getString(cursor.getColumnIndex("closing_date"));
                jobItem.dateCreated = cursor.getString(cursor.getColumnIndex("date_created"));
                jobs.add(jobItem);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return jobs;
    }

    /**
     * Reads favorites from tbl_favorite_jobs, excluding job_type 8. Because that table has the
     * same columns as tbl_jobs, the same field mapping applies.
     */
    @SuppressLint({"Range"})
    public final ArrayList<JobItem> getFavoriteJobs() {
        SQLiteDatabase readableDatabase = getReadableDatabase();
        ArrayList<JobItem> jobs = new ArrayList<>();
        Cursor cursor = readableDatabase.rawQuery("select * from tbl_favorite_jobs where job_type !=8", null);
        if (cursor != null && cursor.moveToFirst()) {
            do {
                JobItem jobItem = new JobItem();
                jobItem.jobId = cursor.getInt(cursor.getColumnIndex("job_id"));
                jobItem.jobTitle = cursor.getString(cursor.getColumnIndex("job_title"));
                jobItem.jobDescription = cursor.getString(cursor.getColumnIndex("job_description"));
                jobItem.companyId = cursor.getString(cursor.getColumnIndex("company_id"));
                jobItem.companyName = cursor.getString(cursor.getColumnIndex("company_name"));
                jobItem.companyLogo = cursor.getString(cursor.getColumnIndex("company_logo"));
                jobItem.jobType = cursor.getString(cursor.getColumnIndex("job_type"));
                jobItem.jobTypeName = cursor.getString(cursor.getColumnIndex("job_type_name"));
                jobItem.jobCategoryId = cursor.getString(cursor.getColumnIndex("job_category_id"));
                jobItem.jobCategoryName = cursor.getString(cursor.getColumnIndex("job_category_name"));
                jobItem.howToApplyTypeId = cursor.getString(cursor.getColumnIndex("how_to_apply_type_id"));
                jobItem.howToApplyName = cursor.getString(cursor.getColumnIndex("how_to_apply_name"));
                jobItem.howToApplyIntent = cursor.getString(cursor.getColumnIndex("how_to_apply_intent"));
                jobItem.howToApplyLink = cursor.getString(cursor.getColumnIndex("how_to_apply_link"));
                jobItem.town = cursor.getString(cursor.getColumnIndex("town"));
                jobItem.townName = cursor.getString(cursor.getColumnIndex("town_name"));
                jobItem.province = cursor.getString(cursor.getColumnIndex("province"));
                jobItem.provinceName = cursor.getString(cursor.getColumnIndex("province_name"));
                jobItem.salary = cursor.getString(cursor.getColumnIndex("salary"));
                jobItem.closingDate = cursor.getString(cursor.getColumnIndex("closing_date"));
                jobItem.dateCreated = cursor.getString(cursor.getColumnIndex("date_created"));
                jobs.add(jobItem);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return jobs;
    }

    /**
     * Returns the favorites with job_type 8 as a raw ArrayList of JobItem, mirroring
     * getJobsOfType8 for the favorites table.
     */
    @SuppressLint({"Range"})
    public final ArrayList getFavoriteJobsOfType8() {
        SQLiteDatabase readableDatabase = getReadableDatabase();
        ArrayList jobs = new ArrayList<>();
        Cursor cursor = readableDatabase.rawQuery("select * from tbl_favorite_jobs where job_type=8", null);
        if (cursor != null && cursor.moveToFirst()) {
            do {
                JobItem jobItem = new JobItem();
                jobItem.jobId = cursor.getInt(cursor.getColumnIndex("job_id"));
                jobItem.jobTitle = cursor.getString(cursor.getColumnIndex("job_title"));
                jobItem.jobDescription = cursor.getString(cursor.getColumnIndex("job_description"));
                jobItem.companyId = cursor.getString(cursor.getColumnIndex("company_id"));
                jobItem.companyName = cursor.getString(cursor.getColumnIndex("company_name"));
                jobItem.companyLogo = cursor.getString(cursor.getColumnIndex("company_logo"));
                jobItem.jobType = cursor.getString(cursor.getColumnIndex("job_type"));
                jobItem.jobTypeName = cursor.getString(cursor.getColumnIndex("job_type_name"));
                jobItem.jobCategoryId = cursor.getString(cursor.getColumnIndex("job_category_id"));
                jobItem.jobCategoryName = cursor.getString(cursor.getColumnIndex("job_category_name"));
                jobItem.howToApplyTypeId = cursor.getString(cursor.getColumnIndex("how_to_apply_type_id"));
                jobItem.howToApplyName = cursor.getString(cursor.getColumnIndex("how_to_apply_name"));
                jobItem.howToApplyIntent = cursor.getString(cursor.getColumnIndex("how_to_apply_intent"));
                jobItem.howToApplyLink = cursor.getString(cursor.getColumnIndex("how_to_apply_link"));
                jobItem.town = cursor.getString(cursor.getColumnIndex("town"));
                jobItem.townName = cursor.getString(cursor.getColumnIndex("town_name"));
                jobItem.province = cursor.getString(cursor.getColumnIndex("province"));
                jobItem.provinceName = cursor.getString(cursor.getColumnIndex("province_name"));
                jobItem.salary = cursor.getString(cursor.getColumnIndex("salary"));
                jobItem.closingDate = cursor.getString(cursor.getColumnIndex("closing_date"));
                jobItem.dateCreated = cursor.getString(cursor.getColumnIndex("date_created"));
                jobs.add(jobItem);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return jobs;
    }

    /**
     * Returns, as text, how many favorite rows have the given job_id. For example, a job saved as
     * favorite once gives "1", and one not saved gives "0".
     */
    public final String getFavoriteCount(String jobId) {
        String count;
        // count(*) with no GROUP BY yields exactly one row, and getString(0) renders its integer
        // as decimal text.
        Cursor cursor = getReadableDatabase().rawQuery("select  count(*) from tbl_favorite_jobs where job_id =? ", new String[]{String.valueOf(jobId)});
        if (cursor.moveToFirst()) {
            count = cursor.getString(0);
        } else {
            count = "0.0";
        }
        cursor.close();
        return count;
    }

    /**
     * Builds one FilterItem per tbl_towns row from town_id and town_name, returning an empty list
     * for an empty table.
     */
    @SuppressLint({"Range"})
    public final ArrayList<FilterItem> getTowns() {
        SQLiteDatabase readableDatabase = getReadableDatabase();
        ArrayList<FilterItem> towns = new ArrayList<>();
        Cursor cursor = readableDatabase.rawQuery("select * from tbl_towns", null);
        if (cursor != null && cursor.moveToFirst()) {
            do {
                FilterItem filterItem = new FilterItem();
                filterItem.id = cursor.getInt(cursor.getColumnIndex("town_id"));
                filterItem.name = cursor.getString(cursor.getColumnIndex("town_name"));
                towns.add(filterItem);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return towns;
    }

    /**
     * tbl_companies stores the company id and name in title_id and title_name, so those are the
     * columns read here.
     */
    @SuppressLint({"Range"})
    public final ArrayList<FilterItem> getCompanies() {
        SQLiteDatabase readableDatabase = getReadableDatabase();
        ArrayList<FilterItem> companies = new ArrayList<>();
        Cursor cursor = readableDatabase.rawQuery("select * from tbl_companies", null);
        if (cursor != null && cursor.moveToFirst()) {
            do {
                FilterItem filterItem = new FilterItem();
                filterItem.id = cursor.getInt(cursor.getColumnIndex("title_id"));
                filterItem.name = cursor.getString(cursor.getColumnIndex("title_name"));
                companies.add(filterItem);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return companies;
    }

    /**
     * Reads employee categories into FilterItems, in the same way as getTowns.
     */
    @SuppressLint({"Range"})
    public final ArrayList<FilterItem> getEmployeeCategories() {
        SQLiteDatabase readableDatabase = getReadableDatabase();
        ArrayList<FilterItem> categories = new ArrayList<>();
        Cursor cursor = readableDatabase.rawQuery("select * from tbl_employee_categories", null);
        if (cursor != null && cursor.moveToFirst()) {
            do {
                FilterItem filterItem = new FilterItem();
                filterItem.id = cursor.getInt(cursor.getColumnIndex("employee_category_id"));
                // The column name must stay spelled exactly as in onCreate's CREATE TABLE, since
                // getColumnIndex matches it literally and returns -1 otherwise.
                filterItem.name = cursor.getString(cursor.getColumnIndex("employee_cegory_name"));
                categories.add(filterItem);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return categories;
    }

    /**
     * Empties one table by name. tableName goes into the statement text because SQLite cannot bind
     * identifiers, so it must be one of the table names created in onCreate.
     */
    public final void clearTable(String tableName) {
        // With no WHERE clause, every row of the named table is removed, while the table and its
        // indexes remain. AUTOINCREMENT keeps counting from its previous highest id afterwards.
        getReadableDatabase().execSQL("DELETE FROM ".concat(tableName));
    }

    /**
     * Opens nothing yet. It only records the file name and schema version that later
     * getWritableDatabase or getReadableDatabase calls use.
     */
    public DatabaseHelper(Context context) {
        // The version number 4 drives upgrades. If it is raised, onUpgrade runs on the next open
        // of an existing database with a lower stored version.
        super(context, "OruOffice", null, 4);
    }

    @Override // android.database.sqlite.SQLiteOpenHelper
    public final void onCreate(SQLiteDatabase database) {
        // Here the uniqueness is declared on the column itself rather than through a separate
        // index. It still gives saveSliders' INSERT OR REPLACE a key to replace on.
        database.execSQL("CREATE TABLE tbl_slider(id INTEGER PRIMARY KEY AUTOINCREMENT, slider_id INTEGER UNIQUE,slider_title TEXT,slider_image_url TEXT)");
        database.execSQL("CREATE TABLE tbl_gender(id INTEGER PRIMARY KEY AUTOINCREMENT, gender_id INTEGER,gender_name TEXT)");
        // Each lookup table gets a unique index on its external id column. That index is what
        // makes INSERT OR REPLACE overwrite a row with a matching id instead of adding a second
        // one.
        database.execSQL("CREATE UNIQUE INDEX gender_index ON tbl_gender (gender_id)");
        database.execSQL("CREATE TABLE tbl_provinces(id INTEGER PRIMARY KEY AUTOINCREMENT, province_id INTEGER,province_name TEXT)");
        database.execSQL("CREATE UNIQUE INDEX province_index ON tbl_provinces (province_id)");
        database.execSQL("CREATE TABLE tbl_towns(id INTEGER PRIMARY KEY AUTOINCREMENT, town_id INTEGER,town_name TEXT)");
        database.execSQL("CREATE UNIQUE INDEX town_index ON tbl_towns (town_id)");
        database.execSQL("CREATE TABLE tbl_title_of_courtesy(id INTEGER PRIMARY KEY AUTOINCREMENT, title_id INTEGER,title_name TEXT)");
        database.execSQL("CREATE UNIQUE INDEX titles_index ON tbl_title_of_courtesy (title_id)");
        database.execSQL("CREATE TABLE tbl_marital_status(id INTEGER PRIMARY KEY AUTOINCREMENT, marital_status_id INTEGER,marital_status_name TEXT)");
        database.execSQL("CREATE UNIQUE INDEX marital_status_index ON tbl_marital_status (marital_status_id)");
        // Every job field is TEXT, and no unique index is created on job_id. Job rows are
        // therefore identified only by the autoincrement id.
        database.execSQL("CREATE TABLE tbl_jobs(id INTEGER PRIMARY KEY AUTOINCREMENT, job_id TEXT,job_title TEXT,job_description TEXT,company_id TEXT,company_name TEXT,company_logo TEXT,job_type TEXT,job_type_name TEXT,job_category_id TEXT,job_category_name TEXT,how_to_apply_type_id TEXT,how_to_apply_name TEXT,how_to_apply_intent TEXT,how_to_apply_link TEXT,town TEXT,town_name TEXT,province TEXT,province_name TEXT,salary TEXT,closing_date TEXT,date_created TEXT)");
        database.execSQL("CREATE TABLE tbl_leave_types(id INTEGER PRIMARY KEY AUTOINCREMENT, leave_type_id INTEGER,leave_type_name TEXT)");
        database.execSQL("CREATE UNIQUE INDEX leave_type_index ON tbl_leave_types (leave_type_id)");
        database.execSQL("CREATE TABLE tbl_employee_categories(id INTEGER PRIMARY KEY AUTOINCREMENT, employee_category_id INTEGER,employee_cegory_name TEXT)");
        database.execSQL("CREATE UNIQUE INDEX employee_category_index ON tbl_employee_categories (employee_category_id)");
        database.execSQL("CREATE TABLE tbl_employment_types(id INTEGER PRIMARY KEY AUTOINCREMENT, employment_type_id INTEGER,employment_type_name TEXT)");
        database.execSQL("CREATE UNIQUE INDEX employment_type_index ON tbl_employment_types (employment_type_id)");
        // The company table reuses the title_id/title_name column names. saveCompanies binds by
        // position, and getCompanies reads these names.
        database.execSQL("CREATE TABLE tbl_companies(id INTEGER PRIMARY KEY AUTOINCREMENT, title_id INTEGER,title_name TEXT)");
        database.execSQL("CREATE UNIQUE INDEX companies_index ON tbl_companies (title_id)");
        // Declared with the same column list as tbl_jobs, so both tables can be read by the same
        // JobItem field mapping.
        database.execSQL("CREATE TABLE tbl_favorite_jobs(id INTEGER PRIMARY KEY AUTOINCREMENT, job_id TEXT,job_title TEXT,job_description TEXT,company_id TEXT,company_name TEXT,company_logo TEXT,job_type TEXT,job_type_name TEXT,job_category_id TEXT,job_category_name TEXT,how_to_apply_type_id TEXT,how_to_apply_name TEXT,how_to_apply_intent TEXT,how_to_apply_link TEXT,town TEXT,town_name TEXT,province TEXT,province_name TEXT,salary TEXT,closing_date TEXT,date_created TEXT)");
    }

    @Override // android.database.sqlite.SQLiteOpenHelper
    public final void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        // IF EXISTS keeps the drop from failing when a table is missing from the older schema.
        // Dropping a table also drops its indexes.
        database.execSQL("DROP TABLE IF EXISTS tbl_jobs");
        database.execSQL("DROP TABLE IF EXISTS tbl_provinces");
        database.execSQL("DROP TABLE IF EXISTS tbl_towns");
        database.execSQL("DROP TABLE IF EXISTS tbl_gender");
        database.execSQL("DROP TABLE IF EXISTS tbl_title_of_courtesy");
        database.execSQL("DROP TABLE IF EXISTS tbl_marital_status");
        database.execSQL("DROP TABLE IF EXISTS tbl_leave_types");
        database.execSQL("DROP TABLE IF EXISTS tbl_employee_categories");
        database.execSQL("DROP TABLE IF EXISTS tbl_employment_types");
        database.execSQL("DROP TABLE IF EXISTS tbl_favorite_jobs");
        database.execSQL("DROP TABLE IF EXISTS tbl_companies");
        database.execSQL("DROP TABLE IF EXISTS tbl_slider");
        // Recreation succeeds only because every table that onCreate creates is dropped above. A
        // table added to onCreate without a matching drop here would make CREATE TABLE fail on
        // upgrade.
        onCreate(database);
    }
}
