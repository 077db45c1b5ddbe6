package com.ucpaas.yzx;

import net.tsz.afinal.FinalActivity;

/**
 * Phone check before registering or resetting a password.
 */
public class RegisterActivity extends FinalActivity {
}
