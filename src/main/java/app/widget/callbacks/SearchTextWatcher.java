package app.widget.callbacks;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import app.theme.the.man.with.steel.helmet.hometown.CityPickerDialog;

public class SearchTextWatcher implements TextWatcher {

    final CityPickerDialog dialog;

    public SearchTextWatcher(CityPickerDialog dialog){
        this.dialog = dialog;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
        // NOP
    }

    /**
     * Only one search is queued at a time, 500 ms ahead. Each edit replaces it, so the search runs
     * with the latest text.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        CityPickerDialog.getHandler(dialog).removeMessages(0);
        // Clearing the box empties the result list at once.
        if (TextUtils.isEmpty(s)) {
            CityPickerDialog.getAdapter(dialog).clear();
        }
        CityPickerDialog.getHandler(dialog).sendMessageDelayed(
                CityPickerDialog.getHandler(dialog).obtainMessage(0, s.toString()), 500);
    }

    @Override
    public void afterTextChanged(Editable s) {
        // NOP
    }
}
