/*
 * Discovery tab that offers four tiles, each bound by ViewInject to a click method that opens its
 * own activity. Only the enrich tile passes extras, a list URL under "url" and a title under
 * "app_title".
 */
package net.elnonix.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import net.elnonix.main.find.AskActivity;
import net.elnonix.main.find.FeedInterActivity;
import net.elnonix.main.find.GoodsActivity;
import net.elnonix.main.find.UserEnrichActivity;
import net.elnonix.tool.ExitApplication;
import net.tsz.afinal.annotation.view.ViewInject;

public class MainFindActivity extends MainBaseActivity {
	/**
	 * Each click attribute names a public method below that takes a View; renaming one without
	 * updating the annotation leaves that tile without a handler.
	 */
	@ViewInject(id = R.id.enrich, click = "getEnrich")
	LinearLayout enrichLayout;

	@ViewInject(id = R.id.goods, click = "getGoods")
	LinearLayout goodsLayout;

	@ViewInject(id = R.id.feed, click = "getFeed")
	LinearLayout feedLayout;

	@ViewInject(id = R.id.ask, click = "getAsk")
	LinearLayout askLayout;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_find);
		ExitApplication.getInstance().addActivity(this);
	}

	public void getEnrich(View view) {
		Intent intent = new Intent(getApplication(), UserEnrichActivity.class);
		intent.putExtra("url", "http://www.jobboard.example/app/index.php?m=api&c=EnrichUser&a=getEnrichList");
		intent.putExtra("app_title", "充实自己");
		startActivity(intent);
	}

	public void getGoods(View view) {
		Intent intent = new Intent(getApplication(), GoodsActivity.class);
		startActivity(intent);
	}

	public void getFeed(View view) {

		Intent intent = new Intent(getApplication(), FeedInterActivity.class);
		startActivity(intent);
	}

	public void getAsk(View view) {
		Intent intent = new Intent(getApplication(), AskActivity.class);
		startActivity(intent);
	}

}
