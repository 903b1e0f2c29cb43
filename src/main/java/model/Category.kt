/*
 * Lists the crisis report categories, each with a display label, a priority number and a Material
 * icon. Reports store only the constant name, and ReportRow finds the category again by comparing
 * names.
 */
package model

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Build
import androidx.compose.material.icons.filled.Inventory2
import androidx.compose.material.icons.filled.LocalFireDepartment
import androidx.compose.material.icons.filled.LocalHospital
import androidx.compose.material.icons.filled.Support
import androidx.compose.material.icons.filled.Water
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Crisis report categories. The name is stored as the message's crisisType, the priority as its
 * crisisPriority.
 */
enum class Category(val label: String, val priority: Int, val icon: ImageVector) {
    /**
     * Renaming a constant stops stored reports with the old name from matching, and they then show
     * their raw type.
     */
    MEDICAL("Emergencia médica", 5, Icons.Filled.LocalHospital),
    FIRE("Incendio", 5, Icons.Filled.LocalFireDepartment),
    RESCUE("Rescate", 4, Icons.Filled.Support),
    FLOOD("Inundación", 4, Icons.Filled.Water),
    SUPPLIES("Suministros", 3, Icons.Filled.Inventory2),
    INFRASTRUCTURE("Infraestructura", 2, Icons.Filled.Build),
}
