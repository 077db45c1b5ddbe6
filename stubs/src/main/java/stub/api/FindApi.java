/*
 * Stand-in for the app's PHP backend: the find area: questions, feed, goods, chat, enrich lists.
 */
package stub.api;

class FindApi extends Api {

	FindApi(Store db) {
		super(db);
	}

	@Override
	Object call(String ca, Req r) {
		switch (ca) {
		default: return null;
		}
	}
}
