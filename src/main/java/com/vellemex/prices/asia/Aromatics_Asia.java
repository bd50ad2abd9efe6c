package com.vellemex.prices.asia;

import android.os.Bundle;

import com.vellemex.Global;
import com.vellemex.prices.european.EuropeanAromatics;

/**
 * The Asian aromatics prices: the aromatics price list ("region" and "serviceURL" extras) in the
 * Asian zone.
 */
public class Aromatics_Asia extends EuropeanAromatics {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Global.setZONE("Asia");
	}
}
