/*
 * Filters the field's text after every change and writes it back only when something was removed.
 */
package cn.dorsavex.hlbase.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Keeps a password field to visible ASCII characters: spaces and other characters typed or pasted
 * into it are removed.
 */
public class PasswordTextWatcher implements TextWatcher {

    private EditText editText;

    public PasswordTextWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        // Keeps only the characters from ! to ~, so "ab c" becomes "abc".
        String password = text.replaceAll("[^!-~]", "");
        // setText fires afterTextChanged again. The second pass removes nothing, so this check
        // ends the loop.
        if (!password.equals(text)) {
            editText.setText(password);
            // Puts the cursor at the end of the filtered text.
            editText.setSelection(password.length());
        }
    }
}
