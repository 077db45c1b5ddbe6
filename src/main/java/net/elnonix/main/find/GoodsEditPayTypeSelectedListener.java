/*
 * Selection listener for the goods edit screen's pay-type spinner. The unchecked cast checks only
 * that the item is a Map, so a non-Map item throws ClassCastException there. A non-String type_id
 * value throws only at the assignment to payTypeId. Only onItemSelected writes state.
 */
package net.elnonix.main.find;

import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

/**
 * Keeps activity.payTypeId in step with the entry chosen in payTypeSpinner.
 */
class GoodsEditPayTypeSelectedListener implements AdapterView.OnItemSelectedListener {
    
    final GoodsEditActivity activity;
    
    GoodsEditPayTypeSelectedListener(GoodsEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View selectItemView,
            int position, long id) {
      @SuppressWarnings("unchecked")
      Map<String,String> selectedItem = (Map<String,String>) activity.payTypeSpinner
                                          .getItemAtPosition(position);
      // The key read here is "type_id". payTypeId becomes null if the chosen entry lacks it.
      activity.payTypeId = selectedItem.get("type_id");
    }
    
    /**
     * Clearing the selection leaves payTypeId at its last value.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent){
        
    }
}
