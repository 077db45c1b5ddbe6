/*
 * Location listener that formats each received BDLocation into labelled lines and prints them to
 * standard output; a null location is ignored.
 */
package net.elnonix.location;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

public class LocationPrinter implements BDLocationListener{
	
	@Override
	public void a(BDLocation location) {
		if (location == null) 
			return;
		StringBuffer sb = new StringBuffer(256);
		sb.append("time : ");
		sb.append(location.c());
		sb.append("\nerror code : ");
		sb.append(location.m());
		sb.append("\nlatitude : ");
		sb.append(location.d());
		sb.append("\nlontitude : ");
		sb.append(location.e());
		sb.append("\nradius : ");
		sb.append(location.h());
		sb.append("\nCity : ");
		sb.append(location.u());
		// Extra lines depend on the code m() returns: 61 adds two labelled values, 161 adds one,
		// and any other code adds none.
		if (location.m() == 61){
			sb.append("\nspeed : ");
			sb.append(location.g());
			sb.append("\nsatellite : ");
			sb.append(location.n());
		} else if (location.m() == 161){
			sb.append("\naddr : ");
			sb.append(location.s());
		}

		System.out.println(sb.toString());
				
	}

}
