/*
 * Background task that has GoodsAddActivitySecond load its universities with an empty filter;
 * unlike GoodsAddLoadRunnable, it posts no handler message itself.
 */
package net.elnonix.main.find;

class GoodsSecondLoadRunnable implements Runnable{
	final GoodsAddActivitySecond activity;
	GoodsSecondLoadRunnable(GoodsAddActivitySecond activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// The handler is told "数据加载完毕！" by GoodsAddLoadCallBack once the colleges are stored.
		activity.loadUniversities("");
	}
}
