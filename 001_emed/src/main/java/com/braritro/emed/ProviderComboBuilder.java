/*
 * Loads providers from ProviderDao on every buildComboModels call, stores them and wraps each one
 * in a ProviderComboModel. When the list is null or empty, it returns a single placeholder model
 * around an empty ProviderBean, shown as "Setup Provider", so the returned list always has at
 * least one entry.
 */
package com.braritro.emed;

import com.braritro.emed.data.ProviderBean;
import com.braritro.emed.model.ProviderComboModel;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public class ProviderComboBuilder {

	private List<ProviderBean> providers;

	public ProviderComboBuilder() {
		super();
	}

	public List<ProviderComboModel> buildComboModels() {

		setProviders(new ProviderDao().listProviders());

		List<ProviderComboModel> providerCModels = new Vector<ProviderComboModel>();

		if ((getProviders() != null) && (!getProviders().isEmpty())) {

			Iterator<ProviderBean> itr = getProviders().iterator();

			while (itr.hasNext()) {
				ProviderBean b = (ProviderBean) itr.next();
				ProviderComboModel provCModel = new ProviderComboModel(b);
				providerCModels.add(provCModel);
			}
		} else {
			ProviderBean pBean = new ProviderBean();
			ProviderComboModel provCModel = new ProviderComboModel(pBean);
			provCModel.setDisplayName("Setup Provider");
			providerCModels.add(provCModel);
		}

		return providerCModels;
	}

	public void setProviders(List<ProviderBean> providers) {
		this.providers = providers;
	}

	public List<ProviderBean> getProviders() {
		return providers;
	}

}
