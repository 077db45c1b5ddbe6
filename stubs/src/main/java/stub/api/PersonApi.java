/*
 * Stand-in for the app's PHP backend: the person area: collects, follows, messages, applications, comments.
 */
package stub.api;

class PersonApi extends Api {

	PersonApi(Store db) {
		super(db);
	}

	@Override
	Object call(String ca, Req r) {
		switch (ca) {
		default: return null;
		}
	}
}
