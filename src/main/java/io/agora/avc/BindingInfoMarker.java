/*
 * Empty class that only carries the data-binding build info annotation.
 */
package io.agora.avc;

import androidx.databinding.BindingBuildInfo;

@BindingBuildInfo
public class BindingInfoMarker {}
