package com.braritro.emed;

import com.braritro.emed.data.CustomerBean;

public interface CustomerSelectionListener {

	public void onCustomerSelected(CustomerBean customer);
}
