/*
 * Shows the Feesid and SubmitDate extras under a finance title.
 */
package com.jalrovex.sandeep.aksips123;

public class FinanceDetails extends DetailActivity {

    public FinanceDetails() {
        super("Finance Details", "Feesid", "SubmitDate");
    }
}
