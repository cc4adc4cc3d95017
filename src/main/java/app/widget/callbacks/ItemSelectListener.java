/*
 * When a city is tapped in the picker, sends its name as a "set_value" broadcast, marks the picker
 * as done and closes it.
 */
package app.widget.callbacks;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import app.theme.the.man.with.steel.helmet.hometown.CityPickerDialog;

public class ItemSelectListener implements AdapterView.OnItemClickListener {

    final CityPickerDialog dialog;

    public ItemSelectListener(CityPickerDialog dialog){
        this.dialog = dialog;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        final String name = CityPickerDialog.getAdapter(dialog).getName(position);
        // setPackage keeps the broadcast within this app.
        dialog.sendBroadcast(new Intent("set_value")
                .putExtra("value", name)
                .setPackage(dialog.getPackageName()));
        CityPickerDialog.setDone(dialog, true);
        dialog.finish();
    }
}
