package net.elnonix.main.find;

import android.content.DialogInterface;
import android.content.Intent;

import java.util.Map;

class UserGoodsActivity$1$2$1 implements
		android.content.DialogInterface.OnClickListener {
	final UserGoodsItemLongClickListener
			holder;
	final Map item;
	
	UserGoodsActivity$1$2$1(UserGoodsItemLongClickListener userGoodsitemlongclicklistener, Map map) {
		holder = userGoodsitemlongclicklistener;
		item = map;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent;
		switch (which) {
		case 0: {//编辑
			intent = new Intent(holder.callback.activity.getApplicationContext(), GoodsEditActivity.class);
			intent.putExtra("goods_id", item.get("id").toString());
			holder.callback.activity.startActivity(intent);
			break;
		}
		case 1: {//删除
			holder.callback.activity.showDeleteDialog("http://www.jobsite.example/jobs/index.php?m=api&c=Goods&a=delGoods&id=",item.get("id").toString());
			break;
		}	
		default:
			break;
		}
	}
}
