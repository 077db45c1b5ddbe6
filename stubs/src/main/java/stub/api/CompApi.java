/*
 * Stand-in for the app's PHP backend: the company area: jobs, resumes, applicants, profile, followers, comments.
 */
package stub.api;

class CompApi extends Api {

	CompApi(Store db) {
		super(db);
	}

	@Override
	Object call(String ca, Req r) {
		switch (ca) {
		default: return null;
		}
	}
}
