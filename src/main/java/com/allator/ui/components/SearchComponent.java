/*
 * Wires a search field and its action icon, both looked up in the given view. The icon shows a
 * magnifier while the field is empty and a close sign once text is typed; tapping the close sign
 * clears the field. The keyboard's search action calls doSearch. doSearch and afterTextChange are
 * empty hooks for a subclass to override. init must be called after construction, because the
 * constructor attaches no listeners.
 */
package com.allator.ui.components;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.allator.R;

public class SearchComponent {

    private EditText editTextSearch;
    private ImageView imageViewSearchActionIcon;
    /**
     * Remembers which drawable the icon shows, so afterTextChanged swaps the image only when the
     * field flips between empty and non-empty.
     */
    private int currentIconId;
    private Context context;

    public SearchComponent(Context context, View view) {
        editTextSearch = view.findViewById(R.id.editTextSearch);
        imageViewSearchActionIcon = view.findViewById(R.id.imageViewSearchActionIcon);
        currentIconId = R.drawable.magnify;
        this.context = context;
    }

    public void setIconTint(int resId) {
        imageViewSearchActionIcon.setImageTintList(ColorStateList.valueOf(context.getResources().getColor(resId)));
    }

    public void init() {
        editTextSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    doSearch(v.getText().toString());
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    // Hides the soft keyboard once the search has been handed to doSearch.
                    imm.hideSoftInputFromWindow(editTextSearch.getWindowToken(), InputMethodManager.RESULT_UNCHANGED_SHOWN);
                    return true;
                }
                return false;
            }
        });
        editTextSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 0 && currentIconId != R.drawable.magnify) {
                    imageViewSearchActionIcon.setImageResource(R.drawable.magnify);
                    currentIconId = R.drawable.magnify;
                }
                if (s.length() > 0 && currentIconId != R.drawable.ic_close) {
                    imageViewSearchActionIcon.setImageResource(R.drawable.ic_close);
                    // The close icon always gets the textBase tint. Switching back to the
                    // magnifier keeps whatever tint is current, unless setIconTint is called
                    // again.
                    imageViewSearchActionIcon.setImageTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.textBase)));
                    currentIconId = R.drawable.ic_close;
                }
                // Runs after the icon update on every change, including the clear done by the
                // close icon.
                afterTextChange(s);
            }
        });
        editTextSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // The hint is removed on focus and is not restored when focus is lost.
                    editTextSearch.setHint("");
                }
            }
        });
        imageViewSearchActionIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentIconId == R.drawable.ic_close) {
                    if (editTextSearch.getText().length() > 0) {
                        // Setting empty text fires afterTextChanged, which turns the icon back
                        // into the magnifier.
                        editTextSearch.setText("");
                    }
                }
            }
        });
    }

    public void afterTextChange(Editable s){

    }

    public void doSearch(String search) {

    }
}
