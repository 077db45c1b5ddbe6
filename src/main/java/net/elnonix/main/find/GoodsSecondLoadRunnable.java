package net.elnonix.main.find;

class GoodsSecondLoadRunnable implements Runnable{
	final GoodsAddActivitySecond activity;
	GoodsSecondLoadRunnable(GoodsAddActivitySecond goodsaddactivitysecond) {
		activity = goodsaddactivitysecond;
	}

	@Override
	public void run() {
		// The handler is told "数据加载完毕！" by GoodsAddLoadCallBack once the colleges are stored.
		activity.loadUniversities("");
	}
}
