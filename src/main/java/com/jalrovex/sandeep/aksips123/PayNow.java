package com.jalrovex.sandeep.aksips123;

// Opens no payment gateway (billing is not rebuilt): it shows the payment type it was handed.
public class PayNow extends DetailActivity {

    public PayNow() {
        super("Pay Now", "PaymentType");
    }
}
