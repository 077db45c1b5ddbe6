package net.elnonix.main;

import net.elnonix.api.ApiEndpoints;
import net.tsz.afinal.FinalActivity;

/**
 * Base of the tab screens: afinal view injection, and the API client and JSON mapper.
 */
public class MainBaseActivity extends FinalActivity implements ApiEndpoints {
}
