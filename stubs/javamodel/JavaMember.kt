// Stand-in for kotlin-reflect's Java member (renamed).
package javamodel

interface JavaMember
