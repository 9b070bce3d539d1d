/*
 * Hibernate entity for a person with a generated id and an optional manager, which is another
 * Person row. toString prints, for example, "3 Carla, managed by Ana".
 */
package net.obbera.example;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.ManyToOne;

@Entity
public class Person {

	@Id
	@GeneratedValue
	private Long id;

	private String name;

	@ManyToOne
	private Person manager;

	public Person() {
	}

	public Person(final String name, final Person manager) {
		this.name = name;
		this.manager = manager;
	}

	public Long getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public Person getManager() {
		return manager;
	}

	@Override
	public String toString() {
		// The id stays null until the person is saved, so an unsaved person prints as "null Ana".
		return id + " " + name + (manager != null ? ", managed by " + manager.getName() : "");
	}

}
