/*
 * Records the type chosen in GoodsEditActivity's type spinner. Each selection copies the row map's
 * "type_id" into activity.typeId.
 */
package net.elnonix.main.find;

import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

class GoodsEditTypeSelectedListener implements AdapterView.OnItemSelectedListener {
    
    final GoodsEditActivity activity;
    
    GoodsEditTypeSelectedListener(GoodsEditActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onItemSelected(AdapterView<?> parent, View selectItemView,
            int position, long id) {
      // Rows are expected to be Map<String,String>. A row without "type_id" sets typeId to null.
      @SuppressWarnings("unchecked")
      Map<String,String> selectedItem = (Map<String,String>) activity.typeSpinner
                                          .getItemAtPosition(position);
      activity.typeId = selectedItem.get("type_id");
    }
    
    /**
     * When the selection is cleared, typeId keeps its last value.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent){
        
    }
}
