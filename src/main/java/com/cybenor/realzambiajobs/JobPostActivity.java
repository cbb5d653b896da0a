/*
 * Lets a user fill in a job post form and keeps a draft in the default SharedPreferences, so the
 * fields come back on the next launch. onCreate restores the draft, loads categories, post types
 * and town names from the local database, and then attaches text watchers and click listeners.
 * Category, post type and how-to-apply are picked in a searchable list dialog built by
 * showSelectionDialog. That dialog writes both the chosen name and its id to the preferences. The
 * logo is picked from the gallery and decoded in onActivityResult, and the submit button reports
 * the first required field that is empty.
 */
package com.cybenor.realzambiajobs;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseActivity;

import app.auth.CompanyNameTextWatcher;
import app.auth.DateFieldListener;
import app.auth.DeadlineTextWatcher;
import app.auth.DescriptionTextWatcher;
import app.auth.SalaryTextWatcher;
import app.auth.TitleTextWatcher;
import app.auth.TownTextWatcher;
import database.DatabaseHelper;
import app.ui.GenericListAdapter;

import app.analytics.AnalyticsTracker;

import app.model.FilterItem;

import app.util.RecyclerItemClickListener;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Calendar;

public class JobPostActivity  extends BaseActivity {
    public TextView submitButton;
    public TextView categoryView;
    public TextView postTypeView;
    public TextView deadlineView;
    public TextView howToApplyView;
    public EditText howToApplyLinkInput;
    public AutoCompleteTextView townInput;
    public EditText titleInput;
    public EditText salaryInput;
    public EditText companyNameInput;
    public ImageView companyLogoView;

    /**
     * Starts empty and is replaced in onCreate by the town list read from tbl_towns, which also
     * backs the town autocomplete.
     */
    public ArrayList<String> townNames = new ArrayList<>();
    public EditText descriptionInput;
    public Toolbar toolbar;
    /**
     * Holds this activity so the anonymous listeners below can pass it where a Context is needed.
     */
    public JobPostActivity activityContext;
    public DatabaseHelper databaseHelper;
    public ArrayList<FilterItem> categoryList = new ArrayList<>();
    public ArrayList<FilterItem> postTypeList = new ArrayList<>();
    /**
     * Filled with the four constants below in onCreate. The id of the chosen one, 1 to 4, is
     * stored as a string under post_how_to_apply_type_id.
     */
    public final ArrayList<FilterItem> howToApplyList = new ArrayList<>();
    public final FilterItem emailType= new FilterItem("Email", 1);
    public final FilterItem linkType=new FilterItem("Link To Website/Online Form", 2);
    public final FilterItem hardCopyType=new FilterItem("Hard Copy Drop Off", 3);
    public final FilterItem otherType =new FilterItem("Other Way", 4);



    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_job_post);
        toolbar = findViewById(R.id.toolbar);
        setToolbar(toolbar);
        titleInput = findViewById(R.id.title);
        descriptionInput = findViewById(R.id.description);
        townInput = findViewById(R.id.town_one);
        categoryView = findViewById(R.id.category);
        postTypeView = findViewById(R.id.post_type);
        deadlineView = findViewById(R.id.deadline);
        salaryInput = findViewById(R.id.salary);
        companyNameInput = findViewById(R.id.company_name);
        companyLogoView = findViewById(R.id.company_logo);
        howToApplyView = findViewById(R.id.how_to_apply);
        howToApplyLinkInput = findViewById(R.id.how_to_apply_link);
        submitButton = findViewById(R.id.btn_submit);
        activityContext = this;
        AnalyticsTracker.init(getApplicationContext(), "YOUR_PROJECT_TOKEN");
        databaseHelper = new DatabaseHelper(activityContext);
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // Goes through the static helper, which simply calls onBackPressed on this
                // activity.
                JobPostActivity.goBack(JobPostActivity.this);
            }
        });
        // Restore the draft of the job post saved by the text watchers
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        String title = sharedPreferences.getString("post_job_title", "");
        String description = sharedPreferences.getString("post_job_description", "");
        String towns = sharedPreferences.getString("post_job_towns", "");
        String salary = sharedPreferences.getString("post_job_salary", "");
        String deadline = sharedPreferences.getString("post_job_deadline", "");
        String companyName = sharedPreferences.getString("post_job_company_name", "");
        String categoryName = sharedPreferences.getString("post_job_category_name", "");
        sharedPreferences.getString("post_job_category_id", "");
        String postTypeName = sharedPreferences.getString("post_job_post_type_name", "");
        sharedPreferences.getString("post_job_post_type_id", "");
        String howToApplyName = sharedPreferences.getString("post_how_to_apply_type_name", "");
        titleInput.setText(title);
        descriptionInput.setText(description);
        townInput.setText(towns);
        salaryInput.setText(salary);
        deadlineView.setText(deadline);
        companyNameInput.setText(companyName);
        postTypeView.setText(postTypeName);
        categoryView.setText(categoryName);
        howToApplyView.setText(howToApplyName);
        // As a choice made in the dialog does, a restored how-to-apply choice enables the link.
        howToApplyLinkInput.setEnabled(!howToApplyName.isEmpty());
        // Called before any of the queries below read from the helper's database.
        databaseHelper.prepareDatabase();
        categoryList = databaseHelper.getEmployeeCategories();
        SQLiteDatabase readableDatabase = databaseHelper.getReadableDatabase();
        ArrayList<FilterItem> filterList = new ArrayList<>();
        // Each row of tbl_marital_status becomes a FilterItem, with its id from marital_status_id
        // and its name from marital_status_name. The result is the list the post-type dialog
        // offers.
        Cursor cursor = readableDatabase.rawQuery("select * from tbl_marital_status", null);
        if (cursor != null && cursor.moveToFirst()) {
            while (true) {
                FilterItem item = new FilterItem();
                item.id = cursor.getInt(cursor.getColumnIndex("marital_status_id"));
                item.name = cursor.getString(cursor.getColumnIndex("marital_status_name"));
                filterList.add(item);
                if (!cursor.moveToNext()) {
                    break;
                }
            }
        }
        cursor.close();

        postTypeList = filterList;
        SQLiteDatabase townDatabase = databaseHelper.getReadableDatabase();
        Cursor townCursor = townDatabase.rawQuery("SELECT  town_name  FROM  tbl_towns  ", null);
        // The helper's list is reset first, so reading the towns again does not append to an
        // earlier list.
        databaseHelper.stringList = new ArrayList<>();
        if (townCursor != null && townCursor.moveToFirst()) {
            do {
                String townName = townCursor.getString(0);
                databaseHelper.stringList.add(townName);
            } while (townCursor.moveToNext());
        }
        townCursor.close();
        townDatabase.close();
        // townNames and the helper's stringList are the same list object, not copies.
        townNames = databaseHelper.stringList;
        howToApplyList.add(emailType);
        howToApplyList.add(linkType);
        howToApplyList.add(hardCopyType);
        howToApplyList.add(otherType);

        // Suggestions come from the town names, and the dropdown uses the platform's one-line item
        // layout.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(activityContext, android.R.layout.simple_dropdown_item_1line, townNames);
        townInput.setAdapter(adapter);
        townInput.setTextColor(getResources().getColor(R.color.cardview_dark_background));

        // The watchers are attached only after the restored draft has been written into the
        // fields, so restoring does not fire them.
        titleInput.addTextChangedListener(new TitleTextWatcher(this));
        descriptionInput.addTextChangedListener(new DescriptionTextWatcher(this));
        townInput.addTextChangedListener(new TownTextWatcher(this));
        salaryInput.addTextChangedListener(new SalaryTextWatcher(this));
        deadlineView.addTextChangedListener(new DeadlineTextWatcher(this));
        companyNameInput.addTextChangedListener(new CompanyNameTextWatcher(this));

        categoryView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final  void onClick(View v) {
                // Category choices come from getEmployeeCategories and are handled as selection
                // type 1.
                showSelectionDialog(1, categoryList);
            }
        });

        postTypeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final  void onClick(View v) {
                showSelectionDialog(2, postTypeList);
            }
        });

        howToApplyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final  void onClick(View v) {
                showSelectionDialog(3, howToApplyList);
            }
        });

        deadlineView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final  void onClick(View v) {
                // The picker opens on today's date. Calendar.MONTH is zero-based, which is what
                // DatePickerDialog expects, and the listener is handed deadlineView as its target.
                DateFieldListener listener = new DateFieldListener(deadlineView);
                Calendar calendar = Calendar.getInstance();
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                int month = calendar.get(Calendar.MONTH);
                int yr = calendar.get(Calendar.YEAR);
                new DatePickerDialog(activityContext, listener, yr, month, day).show();
            }
        });

        companyLogoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final  void onClick(View v) {
                JobPostActivity.this.loadImagefromGallery(v);
            }
        });


        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final  void onClick(View  it ) {
                // The required fields are checked in a fixed order, and only the first empty one
                // is reported. For example, if both title and town are empty, only "Title cannot
                // Be Empty" is shown.
                String msg = "";
                if (TextUtils.isEmpty(titleInput.getText())) {
                    msg = "Title cannot Be Empty";
                } else  if (TextUtils.isEmpty(descriptionInput.getText())) {
                    msg = "Description cannot Be Empty";
                } else if (TextUtils.isEmpty(townInput.getText())){
                    msg = "Town(Location) cannot Be Empty";
                } else if  (TextUtils.isEmpty(categoryView.getText())) {
                    msg = "Category cannot Be Empty";
                } else if   (TextUtils.isEmpty(postTypeView.getText())) {
                    msg = "Post Type cannot Be Empty";
                } else if  (TextUtils.isEmpty(deadlineView.getText())) {
                    msg = "Deadline cannot Be Empty";
                } else if  (TextUtils.isEmpty(companyNameInput.getText())) {
                    msg = "Company Name cannot Be Empty";
                } else {
                    // All seven fields are filled, so no message is shown. Salary, the logo and
                    // the how-to-apply fields are not part of this check.
                    return;
                }
                Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
            }
        });
    }




    // selectionType: 1 = category, 2 = post type, 3 = how to apply
    public final void showSelectionDialog(int selectionType, final ArrayList<FilterItem> items) {

        // The dialog layout is inflated against the content view only for its layout parameters.
        // It is not attached there, because attachToRoot is false.
        ViewGroup rootView = findViewById(android.R.id.content);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_generic_list, rootView, false);

        RecyclerView filterRecyclerView = dialogView.findViewById(R.id.genericRecyclerView);

        SearchView searchView = dialogView.findViewById(R.id.search_bar);

        AlertDialog.Builder  dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setView(dialogView);

        final  AlertDialog dialog = dialogBuilder.create();

        if (dialog.getWindow() != null)
            dialog.getWindow().getAttributes().windowAnimations = R.style.SlidingDialogAnimation;

        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // The dialog is shown before the list is set up, and the adapter and listeners attached
        // below still apply to the visible list.
        dialog.show();

        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        filterRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));

        Context context = getApplicationContext();
        filterRecyclerView.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));

        // One adapter is shared by the list and the search box, so typing in the search box
        // filters the rows that can be tapped.
        GenericListAdapter adapter = new GenericListAdapter(items);

        filterRecyclerView.setAdapter(adapter);

        searchView.setOnQueryTextListener(new SearchQueryListener(adapter));

        context =  getApplicationContext();

        filterRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(context,  filterRecyclerView, new RecyclerItemClickListener.ItemClickCallback() {
            @Override
            public void onItemClick(int position) {
                // The tapped row is looked up in the adapter's items, not in the items argument.
                FilterItem item =  adapter.items.get(position);
                SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                // The id is stored as text. For example, picking the link option (id 2) while
                // choosing how to apply stores "2".
                String selectedId = String.valueOf(item.id);
                if (selectionType != 1) {
                    if (selectionType != 2) {
                        if (selectionType != 3) {
                            // Type 4 saves nothing and falls through to dismiss. Any other unknown
                            // type only shows a toast with the item id and leaves the dialog open.
                            if (selectionType != 4) {
                                Toast.makeText(activityContext, "F " + item.id, Toast.LENGTH_SHORT).show();
                                return;
                            }
                        } else {
                            SharedPreferences.Editor editor = sharedPreferences.edit();
                            editor.putString("post_how_to_apply_type_name", item.name);
                            editor.putString("post_how_to_apply_type_id", selectedId);
                            editor.apply();
                            howToApplyView.setText(item.name);
                            // Choosing a how-to-apply option enables the link input, which
                            // otherwise depends on the restored draft.
                            howToApplyLinkInput.setEnabled(true);

                        }
                    } else {
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putString("post_job_post_type_name", item.name);
                        editor.putString("post_job_post_type_id", selectedId);
                        editor.apply();
                        postTypeView.setText(item.name);
                    }
                } else {
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putString("post_job_category_name", item.name);
                    editor.putString("post_job_category_id", selectedId);
                    editor.apply();
                    categoryView.setText(item.name);
                }
                dialog.dismiss();
            }

            @Override
            public void onItemLongClick() {
            }
        }));
    }

    public static void goBack(JobPostActivity activity) {
        activity.onBackPressed();
    }

    public void loadImagefromGallery(View view) {
        Intent galleryIntent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // Request code 1 is the code onActivityResult checks for to handle the picked image.
        this.startActivityForResult(galleryIntent, 1);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, a null intent, a picked image with no file path or a file that does not
        // decode leaves the current logo in place.
        if (requestCode == 1) {
            String picturePath = "";
            if (resultCode == RESULT_OK && data != null) {
                Uri selectedImage = data.getData();
                // The _data column of the MediaStore row holds the image's file path, which
                // BitmapFactory needs in order to read the file.
                String[] filePathColumn = new String[]{"_data"};
                Cursor cursor = this.getContentResolver().query(selectedImage, filePathColumn, null, null, null);
                cursor.moveToFirst();
                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                picturePath = cursor.getString(columnIndex);
                cursor.close();
                if (picturePath == null) {
                    return;
                }
                String[] picturePathChunks = picturePath.split("/");

                // This keeps only the last path segment. For example,
                // "/storage/emulated/0/DCIM/logo.png" gives "logo.png".
                String picturePathName = picturePathChunks[picturePathChunks.length - 1];

                Bitmap bitmap = BitmapFactory.decodeFile(picturePath);
                if (bitmap == null) {
                    return;
                }
                companyLogoView.setImageBitmap(bitmap);
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                // PNG is lossless, so the quality value of 50 is ignored and the image is written
                // at full quality.
                bitmap.compress(Bitmap.CompressFormat.PNG, 50, baos);
                byte[] imgBytes = baos.toByteArray();
                // Base64.DEFAULT inserts line breaks in the encoded output.
                String base64String = Base64.encodeToString(imgBytes, Base64.DEFAULT);
            }
        }
    }
}
