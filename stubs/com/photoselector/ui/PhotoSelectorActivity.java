/*
 * Stand-in for the photo selector library's picker: lists the pictures in the phone's Pictures
 * folder, lets the user tick several, and returns them as the extra "photos".
 */
package com.photoselector.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.photoselector.model.PhotoModel;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Lists every regular file, image or not, at the top level of the public Pictures folder, sorted
 * by path, skipping subfolders. The button returns each ticked file as a PhotoModel in "photos",
 * or an empty list if none is ticked.
 */
public class PhotoSelectorActivity extends Activity implements View.OnClickListener {
	private final ArrayList<File> pictures = new ArrayList<File>();
	private ListView listView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
				.listFiles();
		ArrayList<String> names = new ArrayList<String>();
		if (files != null) {
			Arrays.sort(files);
			for (File file : files) {
				if (file.isFile()) {
					pictures.add(file);
					names.add(file.getName());
				}
			}
		}
		listView = new ListView(this);
		listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		listView.setAdapter(new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_multiple_choice, names));
		Button ok = new Button(this);
		ok.setText("确定");
		ok.setOnClickListener(this);
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.addView(ok);
		layout.addView(listView, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
		setContentView(layout);
	}

	@Override
	public void onClick(View v) {
		ArrayList<PhotoModel> photos = new ArrayList<PhotoModel>();
		SparseBooleanArray checked = listView.getCheckedItemPositions();
		for (int i = 0; i < pictures.size(); i++) {
			if (checked.get(i)) {
				photos.add(new PhotoModel(pictures.get(i).getAbsolutePath()));
			}
		}
		setResult(RESULT_OK, new Intent().putExtra("photos", photos));
		finish();
	}
}
