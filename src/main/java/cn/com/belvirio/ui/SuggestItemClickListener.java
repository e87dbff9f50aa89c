/*
 * Handles a tap on a suggestion by taking the tapped TextView's text as a passenger name and
 * looking it up through the sessionHelper. If a passenger is found with credential type
 * "0002100001", its credential number is written into AddPassengerInfoActivity's static
 * idNumberEdit. Exceptions from this step are caught and printed.
 */
package cn.com.belvirio.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.belvirio.activity.common.model.Passenger;
import cn.com.belvirio.activity.fight.AddPassengerInfoActivity;

class SuggestItemClickListener implements AdapterView.OnItemClickListener
{final CardCustomEdtext edtext;
SuggestItemClickListener(CardCustomEdtext cardCustomEdtext)
{	edtext = cardCustomEdtext;
}
@SuppressWarnings("rawtypes")
public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
    ListView listView = (ListView) parent;  
    ArrayAdapter adapter = (ArrayAdapter) parent.getAdapter();
    final String personName = ((TextView)view).getText().toString();  
    Passenger p = new Passenger();
	p =  edtext.sessionHelper.findPassenger(personName);
	if(p!=null)
		try {
			// Passengers with any other credential type leave the field unchanged. A null
			// credentialType or a null static field throws here and is caught below.
			if(p.credentialType.equals("0002100001"))
		    	 AddPassengerInfoActivity.idNumberEdit.setText(p.credentialNo);
		} catch (Exception e) {
			e.printStackTrace();
		}}}
