/*
 * Stand-in for the app's PHP backend: jobs: lists, detail, apply, collect, vote, comment, team.
 */
package stub.api;

class JobApi extends Api {

	JobApi(Store db) {
		super(db);
	}

	@Override
	Object call(String ca, Req r) {
		switch (ca) {
		default: return null;
		}
	}
}
